package hugh.android.app.common;

/**
 * Turns one pinyin syllable written with a tone digit, such as "zi4" or "lv3" (v for ü), into
 * Bopomofo, such as "ㄗˋ" or "ㄌㄩˇ". Tone 5 is the neutral tone, written before the syllable.
 */
public final class ZhuyinConverter {
	private static final String[] initials = { "zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l", "g", "k",
			"h", "j", "q", "x", "r", "z", "c", "s" };
	private static final String[] initialZhuyins = { "ㄓ", "ㄔ", "ㄕ", "ㄅ", "ㄆ", "ㄇ", "ㄈ", "ㄉ", "ㄊ", "ㄋ", "ㄌ", "ㄍ", "ㄎ",
			"ㄏ", "ㄐ", "ㄑ", "ㄒ", "ㄖ", "ㄗ", "ㄘ", "ㄙ" };
	/** Finals in their full forms (y, w, iu, ui and un written out as i, u, iou, uei and uen). */
	private static final String[] finals = { "a", "o", "e", "ai", "ei", "ao", "ou", "an", "en", "ang", "eng", "er",
			"ong", "i", "ia", "ie", "iao", "iou", "ian", "in", "iang", "ing", "iong", "u", "ua", "uo", "uai", "uei",
			"uan", "uen", "uang", "ueng", "v", "ve", "van", "vn" };
	private static final String[] finalZhuyins = { "ㄚ", "ㄛ", "ㄜ", "ㄞ", "ㄟ", "ㄠ", "ㄡ", "ㄢ", "ㄣ", "ㄤ", "ㄥ", "ㄦ",
			"ㄨㄥ", "ㄧ", "ㄧㄚ", "ㄧㄝ", "ㄧㄠ", "ㄧㄡ", "ㄧㄢ", "ㄧㄣ", "ㄧㄤ", "ㄧㄥ", "ㄩㄥ", "ㄨ", "ㄨㄚ", "ㄨㄛ", "ㄨㄞ", "ㄨㄟ",
			"ㄨㄢ", "ㄨㄣ", "ㄨㄤ", "ㄨㄥ", "ㄩ", "ㄩㄝ", "ㄩㄢ", "ㄩㄣ" };
	private static final String[] toneMarks = { "", "ˊ", "ˇ", "ˋ" };

	public static String toZhuyin(String numberedPinyin) {
		if (numberedPinyin == null || numberedPinyin.length() == 0) {
			return "";
		}
		String s = numberedPinyin.toLowerCase().replace("u:", "v").replace('ü', 'v');
		int tone = 5;
		char last = s.charAt(s.length() - 1);
		if (last >= '1' && last <= '5') {
			tone = last - '0';
			s = s.substring(0, s.length() - 1);
		}
		String initial = "";
		for (int i = 0; i < initials.length; i++) {
			if (s.startsWith(initials[i])) {
				initial = initialZhuyins[i];
				s = s.substring(initials[i].length());
				break;
			}
		}
		String fin;
		if (initial.length() > 0 && s.equals("i") && "ㄓㄔㄕㄖㄗㄘㄙ".contains(initial)) {
			fin = ""; // zhi, chi, shi, ri, zi, ci, si: the initial alone
		} else {
			if (s.startsWith("y")) {
				s = s.startsWith("yu") ? "v" + s.substring(2) : s.startsWith("yi") ? s.substring(1) : "i" + s.substring(1);
			} else if (s.startsWith("w")) {
				s = s.startsWith("wu") ? s.substring(1) : "u" + s.substring(1);
			} else if ("ㄐㄑㄒ".contains(initial) && initial.length() > 0 && s.startsWith("u")) {
				s = "v" + s.substring(1);
			}
			if (s.equals("iu")) {
				s = "iou";
			} else if (s.equals("ui")) {
				s = "uei";
			} else if (s.equals("un")) {
				s = "uen";
			}
			fin = null;
			for (int i = 0; i < finals.length; i++) {
				if (finals[i].equals(s)) {
					fin = finalZhuyins[i];
				}
			}
			if (fin == null) {
				return numberedPinyin;
			}
		}
		return tone == 5 ? "˙" + initial + fin : initial + fin + toneMarks[tone - 1];
	}
}
