/*
 * Holds a romanisation-to-Bopomofo lookup as two index-aligned string arrays, and exposes two
 * static conversion entry points. Both entry points return null for null input and otherwise hand
 * the whole string to ChineseConverter.convert with a fixed mode, 0 or 1. The converted text
 * therefore comes entirely from that call, and the tables here play no part in it. Nothing in the
 * class is written after class initialisation, so its methods need no particular call order.
 * Changing either table means editing both arrays together, since meaning rests only on matching
 * positions.
 */
package hugh.android.app.common;

/**
 * Holds two parallel tables for romanised syllables and Bopomofo, plus null-tolerant entry points
 * that hand work to ChineseConverter with a mode flag.
 */
public final class PinyinConverter {
    /**
     * Entry k pairs with entry k in zhuyins, and the two arrays hold the same number of entries:
     * 65 groups of five, then 21 bare initials from zh, ch, sh, b through r, z, c, s. In each
     * group the first spelling has no tone mark and the next four carry the first to fourth tone
     * marks, as in yong, yōng, yóng, yǒng, yòng. Longer spellings mostly precede those they end
     * with, such as iong before ong and iang before ang, so a first-match scan takes the longer
     * form. Inserting or removing one entry shifts every later pairing by one.
     */
    private static final String[] pinyins = {"yong", "y\u014dng", "y\u00f3ng", "y\u01d2ng", "y\u00f2ng", "ying", "y\u012bng",
            "y\u00edng", "y\u01d0ng", "y\u00ecng", "iong", "i\u014dng", "i\u00f3ng", "i\u01d2ng", "i\u00f2ng", "iang",
            "i\u0101ng", "i\u00e1ng", "i\u01ceng", "i\u00e0ng", "yang", "y\u0101ng", "y\u00e1ng", "y\u01ceng",
            "y\u00e0ng", "weng", "w\u0113ng", "w\u00e9ng", "w\u011bng", "w\u00e8ng", "uang", "u\u0101ng", "u\u00e1ng",
            "u\u01ceng", "u\u00e0ng", "wang", "w\u0101ng", "w\u00e1ng", "w\u01ceng", "w\u00e0ng", "\ufeffang",
            "\ufeff\u0101ng", "\ufeff\u00e1ng", "\ufeff\u01ceng", "\ufeff\u00e0ng", "\ufeffeng", "\ufeff\u0113ng",
            "\ufeff\u00e9ng", "\ufeff\u011bng", "\ufeff\u00e8ng", "ing", "\u012bng", "\u00edng", "\u01d0ng", "\u00ecng",
            "ong", "\u014dng", "\u00f3ng", "\u01d2ng", "\u00f2ng", "yin", "y\u012bn", "y\u00edn", "y\u01d0n",
            "y\u00ecn", "ian", "i\u0101n", "i\u00e1n", "i\u01cen", "i\u00e0n", "yan", "y\u0101n", "y\u00e1n",
            "y\u01cen", "y\u00e0n", "yuan", "yu\u0101n", "yu\u00e1n", "yu\u01cen", "yu\u00e0n", "uan", "u\u0101n",
            "u\u00e1n", "u\u01cen", "u\u00e0n", "wan", "w\u0101n", "w\u00e1n", "w\u01cen", "w\u00e0n", "yun",
            "y\u016bn", "y\u00fan", "y\u01d4n", "y\u00f9n", "un", "\u016bn", "\u00fan", "\u01d4n", "\u00f9n", "wen",
            "w\u0113n", "w\u00e9n", "w\u011bn", "w\u00e8n", "iao", "i\u0101o", "i\u00e1o", "i\u01ceo", "i\u00e0o",
            "yao", "y\u0101o", "y\u00e1o", "y\u01ceo", "y\u00e0o", "\ufeffao", "a\u014d", "a\u00f3", "a\u01d2",
            "a\u00f2", "you", "y\u014du", "y\u00f3u", "y\u01d2u", "y\u00f2u", "\ufeffou", "o\u016b", "o\u00fa",
            "o\u01d4", "o\u00f9", "yue", "yu\u0113", "yu\u00e9", "yu\u011b", "yu\u00e8", "ue", "u\u0113", "u\u00e9",
            "u\u011b", "u\u00e8", "wei", "w\u0113i", "w\u00e9i", "w\u011bi", "w\u00e8i", "uai", "u\u0101i", "u\u00e1i",
            "u\u01cei", "u\u00e0i", "wai", "w\u0101i", "w\u00e1i", "w\u01cei", "w\u00e0i", "ui", "\u016bi", "\u00fai",
            "\u01d4i", "\u00f9i", "uo", "u\u014d", "u\u00f3", "u\u01d2", "u\u00f2", "wo", "w\u014d", "w\u00f3",
            "w\u01d2", "w\u00f2", "ua", "u\u0101", "u\u00e1", "u\u01ce", "u\u00e0", "wa", "w\u0101", "w\u00e1",
            "w\u01ce", "w\u00e0", "in", "\u012bn", "\u00edn", "\u01d0n", "\u00ecn", "iu", "i\u016b", "i\u00fa",
            "i\u01d4", "i\u00f9", "ie", "i\u0113", "i\u00e9", "i\u011b", "i\u00e8", "ye", "y\u0113", "y\u00e9",
            "y\u011b", "y\u00e8", "io", "i\u014d", "i\u00f3", "i\u01d2", "i\u00f2", "yo", "y\u014d", "y\u00f3",
            "y\u01d2", "y\u00f2", "ia", "i\u0101", "i\u00e1", "i\u01ce", "i\u00e0", "ya", "y\u0101", "y\u00e1",
            "y\u01ce", "y\u00e0", "\ufeffzhi", "\ufeffzh\u012b", "\ufeffzh\u00ed", "\ufeffzh\u01d0", "\ufeffzh\u00ec",
            "\ufeffchi", "\ufeffch\u012b", "\ufeffch\u00ed", "\ufeffch\u01d0", "\ufeffch\u00ec", "\ufeffshi",
            "\ufeffsh\u012b", "\ufeffsh\u00ed", "\ufeffsh\u01d0", "\ufeffsh\u00ec", "\ufeffri", "\ufeffr\u012b",
            "\ufeffr\u00ed", "\ufeffr\u01d0", "\ufeffr\u00ec", "\ufeffzi", "\ufeffz\u012b", "\ufeffz\u00ed",
            "\ufeffz\u01d0", "\ufeffz\u00ec", "\ufeffci", "\ufeffc\u012b", "\ufeffc\u00ed", "\ufeffc\u01d0",
            "\ufeffc\u00ec", "\ufeffsi", "\ufeffs\u012b", "\ufeffs\u00ed", "\ufeffs\u01d0", "\ufeffs\u00ec", "\ufeffyi",
            "\ufeffy\u012b", "\ufeffy\u00ed", "\ufeffy\u01d0", "\ufeffy\u00ec", "\ufeffwu", "\ufeffw\u016b",
            "\ufeffw\u00fa", "\ufeffw\u01d4", "\ufeffw\u00f9", "\ufeffyu", "\ufeffy\u016b", "\ufeffy\u00fa",
            "\ufeffy\u01d4", "\ufeffy\u00f9", "\ufeffai", "\ufeffa\u012b", "\ufeffa\u00ed", "\ufeffa\u01d0",
            "\ufeffa\u00ec", "\ufeffei", "e\u012b", "e\u00ed", "e\u01d0", "e\u00ec", "\ufeffan", "\ufeff\u0101n",
            "\ufeff\u00e1n", "\ufeff\u01cen", "\ufeff\u00e0n", "\ufeffen", "\ufeff\u0113n", "\ufeff\u00e9n",
            "\ufeff\u011bn", "\ufeff\u00e8n", "\ufeffer", "\ufeff\u0113r", "\ufeff\u00e9r", "\ufeff\u011br",
            "\ufeff\u00e8r", "i", "\u012b", "\u00ed", "\u01d0", "\u00ec", "u", "\u016b", "\u00fa", "\u01d4", "\u00f9",
            "\u00fc", "\u01d6", "\u01d8", "\u01da", "\u01dc", "\ufeffa", "\u0101", "\u00e1", "\u01ce", "\u00e0",
            "\ufeffo", "\u014d", "\u00f3", "\u01d2", "\u00f2", "\ufeffe", "\u0113", "\u00e9", "\u011b", "\u00e8", "zh",
            "ch", "sh", "b", "\ufeffp", "\ufeffm", "f", "\ufeffd", "t", "n", "l", "\ufeffg", "k", "\ufeffh", "\ufeffj",
            "\ufeffq", "\ufeffx", "r", "z", "c", "s"};
    /**
     * Tone is written as a trailing mark rather than on a vowel. The untoned spelling in pinyins
     * maps to a trailing middle dot, the first tone maps to no mark, and the second to fourth
     * tones map to ˊ, ˇ and ˋ. For example index 0, yong, pairs with ㄩㄥ·, and index 3, yǒng, pairs
     * with ㄩㄥˇ. Alternative spellings of one sound share a value, so iong and yong, or ing and
     * ying, map to the same strings. A search from Bopomofo back into pinyins therefore has
     * several hits, and a first-match search returns the earlier spelling, yong rather than iong.
     */
    private static final String[] zhuyins = {"\u3129\u3125\u00b7", "\u3129\u3125", "\u3129\u3125\u02ca", "\u3129\u3125\u02c7",
            "\u3129\u3125\u02cb", "\u3127\u3125\u00b7", "\u3127\u3125", "\u3127\u3125\u02ca", "\u3127\u3125\u02c7",
            "\u3127\u3125\u02cb", "\u3129\u3125\u00b7", "\u3129\u3125", "\u3129\u3125\u02ca", "\u3129\u3125\u02c7",
            "\u3129\u3125\u02cb", "\u3127\u3124\u00b7", "\u3127\u3124", "\u3127\u3124\u02ca", "\u3127\u3124\u02c7",
            "\u3127\u3124\u02cb", "\u3127\u3124\u00b7", "\u3127\u3124", "\u3127\u3124\u02ca", "\u3127\u3124\u02c7",
            "\u3127\u3124\u02cb", "\u3128\u3125\u00b7", "\u3128\u3125", "\u3128\u3125\u02ca", "\u3128\u3125\u02c7",
            "\u3128\u3125\u02cb", "\u3128\u3124\u00b7", "\u3128\u3124", "\u3128\u3124\u02ca", "\u3128\u3124\u02c7",
            "\u3128\u3124\u02cb", "\u3128\u3124\u00b7", "\u3128\u3124", "\u3128\u3124\u02ca", "\u3128\u3124\u02c7",
            "\u3128\u3124\u02cb", "\u3124\u00b7", "\u3124", "\u3124\u02ca", "\u3124\u02c7", "\u3124\u02cb",
            "\u3125\u00b7", "\u3125", "\u3125\u02ca", "\u3125\u02c7", "\u3125\u02cb", "\u3127\u3125\u00b7",
            "\u3127\u3125", "\u3127\u3125\u02ca", "\u3127\u3125\u02c7", "\u3127\u3125\u02cb", "\u3128\u3125\u00b7",
            "\u3128\u3125", "\u3128\u3125\u02ca", "\u3128\u3125\u02c7", "\u3128\u3125\u02cb", "\u3127\u3123\u00b7",
            "\u3127\u3123", "\u3127\u3123\u02ca", "\u3127\u3123\u02c7", "\u3127\u3123\u02cb", "\u3127\u3122\u00b7",
            "\u3127\u3122", "\u3127\u3122\u02ca", "\u3127\u3122\u02c7", "\u3127\u3122\u02cb", "\u3127\u3122\u00b7",
            "\u3127\u3122", "\u3127\u3122\u02ca", "\u3127\u3122\u02c7", "\u3127\u3122\u02cb", "\u3129\u3122\u00b7",
            "\u3129\u3122", "\u3129\u3122\u02ca", "\u3129\u3122\u02c7", "\u3129\u3122\u02cb", "\u3128\u3122\u00b7",
            "\u3128\u3122", "\u3128\u3122\u02ca", "\u3128\u3122\u02c7", "\u3128\u3122\u02cb", "\u3128\u3122\u00b7",
            "\u3128\u3122", "\u3128\u3122\u02ca", "\u3128\u3122\u02c7", "\u3128\u3122\u02cb", "\u3129\u3123\u00b7",
            "\u3129\u3123", "\u3129\u3123\u02ca", "\u3129\u3123\u02c7", "\u3129\u3123\u02cb", "\u3128\u3123\u00b7",
            "\u3128\u3123", "\u3128\u3123\u02ca", "\u3128\u3123\u02c7", "\u3128\u3123\u02cb", "\u3128\u3123\u00b7",
            "\u3128\u3123", "\u3128\u3123\u02ca", "\u3128\u3123\u02c7", "\u3128\u3123\u02cb", "\u3127\u3120\u00b7",
            "\u3127\u3120", "\u3127\u3120\u02ca", "\u3127\u3120\u02c7", "\u3127\u3120\u02cb", "\u3127\u3120\u00b7",
            "\u3127\u3120", "\u3127\u3120\u02ca", "\u3127\u3120\u02c7", "\u3127\u3120\u02cb", "\u3120\u00b7", "\u3120",
            "\u3120\u02ca", "\u3120\u02c7", "\u3120\u02cb", "\u3127\u3121\u00b7", "\u3127\u3121", "\u3127\u3121\u02ca",
            "\u3127\u3121\u02c7", "\u3127\u3121\u02cb", "\u3121\u00b7", "\u3121", "\u3121\u02ca", "\u3121\u02c7",
            "\u3121\u02cb", "\u3129\u311d\u00b7", "\u3129\u311d", "\u3129\u311d\u02ca", "\u3129\u311d\u02c7",
            "\u3129\u311d\u02cb", "\u3129\u311d\u00b7", "\u3129\u311d", "\u3129\u311d\u02ca", "\u3129\u311d\u02c7",
            "\u3129\u311d\u02cb", "\u3128\u311f\u00b7", "\u3128\u311f", "\u3128\u311f\u02ca", "\u3128\u311f\u02c7",
            "\u3128\u311f\u02cb", "\u3128\u311e\u00b7", "\u3128\u311e", "\u3128\u311e\u02ca", "\u3128\u311e\u02c7",
            "\u3128\u311e\u02cb", "\u3128\u311e\u00b7", "\u3128\u311e", "\u3128\u311e\u02ca", "\u3128\u311e\u02c7",
            "\u3128\u311e\u02cb", "\u3128\u311f\u00b7", "\u3128\u311f", "\u3128\u311f\u02ca", "\u3128\u311f\u02c7",
            "\u3128\u311f\u02cb", "\u3128\u311b\u00b7", "\u3128\u311b", "\u3128\u311b\u02ca", "\u3128\u311b\u02c7",
            "\u3128\u311b\u02cb", "\u3128\u311b\u00b7", "\u3128\u311b", "\u3128\u311b\u02ca", "\u3128\u311b\u02c7",
            "\u3128\u311b\u02cb", "\u3128\u311a\u00b7", "\u3128\u311a", "\u3128\u311a\u02ca", "\u3128\u311a\u02c7",
            "\u3128\u311a\u02cb", "\u3128\u311a\u00b7", "\u3128\u311a", "\u3128\u311a\u02ca", "\u3128\u311a\u02c7",
            "\u3128\u311a\u02cb", "\u3127\u3123\u00b7", "\u3127\u3123", "\u3127\u3123\u02ca", "\u3127\u3123\u02c7",
            "\u3127\u3123\u02cb", "\u3127\u3121\u00b7", "\u3127\u3121", "\u3127\u3121\u02ca", "\u3127\u3121\u02c7",
            "\u3127\u3121\u02cb", "\u3127\u311d\u00b7", "\u3127\u311d", "\u3127\u311d\u02ca", "\u3127\u311d\u02c7",
            "\u3127\u311d\u02cb", "\u3127\u311d\u00b7", "\u3127\u311d", "\u3127\u311d\u02ca", "\u3127\u311d\u02c7",
            "\u3127\u311d\u02cb", "\u3127\u311b\u00b7", "\u3127\u311b", "\u3127\u311b\u02ca", "\u3127\u311b\u02c7",
            "\u3127\u311b\u02cb", "\u3127\u311b\u00b7", "\u3127\u311b", "\u3127\u311b\u02ca", "\u3127\u311b\u02c7",
            "\u3127\u311b\u02cb", "\u3127\u311a\u00b7", "\u3127\u311a", "\u3127\u311a\u02ca", "\u3127\u311a\u02c7",
            "\u3127\u311a\u02cb", "\u3127\u311a\u00b7", "\u3127\u311a", "\u3127\u311a\u02ca", "\u3127\u311a\u02c7",
            "\u3127\u311a\u02cb", "\u3113\u00b7", "\u3113", "\u3113\u02ca", "\u3113\u02c7", "\u3113\u02cb",
            "\u3114\u00b7", "\u3114", "\u3114\u02ca", "\u3114\u02c7", "\u3114\u02cb", "\u3115\u00b7", "\u3115",
            "\u3115\u02ca", "\u3115\u02c7", "\u3115\u02cb", "\u3116\u00b7", "\u3116", "\u3116\u02ca", "\u3116\u02c7",
            "\u3116\u02cb", "\u3117\u00b7", "\u3117", "\u3117\u02ca", "\u3117\u02c7", "\u3117\u02cb", "\u3118\u00b7",
            "\u3118", "\u3118\u02ca", "\u3118\u02c7", "\u3118\u02cb", "\u3119\u00b7", "\u3119", "\u3119\u02ca",
            "\u3119\u02c7", "\u3119\u02cb", "\u3127\u00b7", "\u3127", "\u3127\u02ca", "\u3127\u02c7", "\u3127\u02cb",
            "\u3128\u00b7", "\u3128", "\u3128\u02ca", "\u3128\u02c7", "\u3128\u02cb", "\u3129\u00b7", "\u3129",
            "\u3129\u02ca", "\u3129\u02c7", "\u3129\u02cb", "\u311e\u00b7", "\u311e", "\u311e\u02ca", "\u311e\u02c7",
            "\u311e\u02cb", "\u311f\u00b7", "\u311f", "\u311f\u02ca", "\u311f\u02c7", "\u311f\u02cb", "\u3122\u00b7",
            "\u3122", "\u3122\u02ca", "\u3122\u02c7", "\u3122\u02cb", "\u3123\u00b7", "\u3123", "\u3123\u02ca",
            "\u3123\u02c7", "\u3123\u02cb", "\u3126\u00b7", "\u3126", "\u3126\u02ca", "\u3126\u02c7", "\u3126\u02cb",
            "\u3127\u00b7", "\u3127", "\u3127\u02ca", "\u3127\u02c7", "\u3127\u02cb", "\u3128\u00b7", "\u3128",
            "\u3128\u02ca", "\u3128\u02c7", "\u3128\u02cb", "\u3129\u00b7", "\u3129", "\u3129\u02ca", "\u3129\u02c7",
            "\u3129\u02cb", "\u311a\u00b7", "\u311a", "\u311a\u02ca", "\u311a\u02c7", "\u311a\u02cb", "\u311b\u00b7",
            "\u311b", "\u311b\u02ca", "\u311b\u02c7", "\u311b\u02cb", "\u311c\u00b7", "\u311c", "\u311c\u02ca",
            "\u311c\u02c7", "\u311c\u02cb", "\u3113", "\u3114", "\u3115", "\u3105", "\u3106", "\u3107", "\u3108",
            "\u3109", "\u310a", "\u310b", "\u310c", "\u310d", "\u310e", "\u310f", "\u3110", "\u3111", "\u3112",
            "\u3116", "\u3117", "\u3118", "\u3119"};

    /**
     * Returns null for null input rather than throwing. Mode 0 selects ChineseConverter's zh2Hant
     * table: the callers (the settings preview, the look-up dialog) use it for traditional text.
     */
    public static String toPinyin(String s) {
        // The returned string is exactly what ChineseConverter.convert produces for mode 0. This
        // method adds only the null check, and the pinyin and zhuyin tables above do not feed into
        // the result. A caller that needs tone-marked romanisation therefore gets whatever that
        // converter emits, not a lookup from pinyins.
        return s == null ? null : ChineseConverter.convert(s, 0);
    }

    /**
     * Same null rule as toPinyin. Mode 1 selects the zh2Hans table, back to simplified text.
     */
    public static String toZhuyin(String s) {
        // This differs from toPinyin only in the mode constant. Passing 1 here instead of 0 is the
        // whole difference between the two methods, so swapping the constants would swap what
        // every caller of either method receives.
        return s == null ? null : ChineseConverter.convert(s, 1);
    }
}
