package hugh.android.app.common;

import hugh.android.app.zidian.BuShouActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The keypad and check tables of the search screen: pinyin syllables by initial letter, radicals by
 * stroke count, stroke counts, wubi keys and stroke-order digits. Pinyin is toneless and writes ü as
 * v, as the dictionary's py column does.
 */
public final class DictData {
	/** Initial letters of the pinyin keypad; groupItems[i] holds the syllables of groupTitles[i]. */
	public static final String[] groupTitles = { "a", "b", "c", "d", "e", "f", "g", "h", "j", "k", "l", "m", "n",
			"o", "p", "q", "r", "s", "t", "w", "x", "y", "z" };
	public static final String[][] groupItems = {
			{ "a", "ai", "an", "ang", "ao" },
			{ "ba", "bai", "ban", "bang", "bao", "bei", "ben", "beng", "bi", "bian", "biao", "bie", "bin", "bing", "bo",
					"bu" },
			{ "ca", "cai", "can", "cang", "cao", "ce", "cen", "ceng", "cha", "chai", "chan", "chang", "chao", "che",
					"chen", "cheng", "chi", "chong", "chou", "chu", "chua", "chuai", "chuan", "chuang", "chui", "chun",
					"chuo", "ci", "cong", "cou", "cu", "cuan", "cui", "cun", "cuo" },
			{ "da", "dai", "dan", "dang", "dao", "de", "dei", "den", "deng", "di", "dia", "dian", "diao", "die",
					"ding", "diu", "dong", "dou", "du", "duan", "dui", "dun", "duo" },
			{ "e", "ei", "en", "eng", "er" },
			{ "fa", "fan", "fang", "fei", "fen", "feng", "fo", "fou", "fu" },
			{ "ga", "gai", "gan", "gang", "gao", "ge", "gei", "gen", "geng", "gong", "gou", "gu", "gua", "guai",
					"guan", "guang", "gui", "gun", "guo" },
			{ "ha", "hai", "han", "hang", "hao", "he", "hei", "hen", "heng", "hong", "hou", "hu", "hua", "huai",
					"huan", "huang", "hui", "hun", "huo" },
			{ "ji", "jia", "jian", "jiang", "jiao", "jie", "jin", "jing", "jiong", "jiu", "ju", "juan", "jue", "jun" },
			{ "ka", "kai", "kan", "kang", "kao", "ke", "kei", "ken", "keng", "kong", "kou", "ku", "kua", "kuai",
					"kuan", "kuang", "kui", "kun", "kuo" },
			{ "la", "lai", "lan", "lang", "lao", "le", "lei", "leng", "li", "lia", "lian", "liang", "liao", "lie",
					"lin", "ling", "liu", "lo", "long", "lou", "lu", "luan", "lun", "luo", "lv", "lve" },
			{ "ma", "mai", "man", "mang", "mao", "me", "mei", "men", "meng", "mi", "mian", "miao", "mie", "min",
					"ming", "miu", "mo", "mou", "mu" },
			{ "na", "nai", "nan", "nang", "nao", "ne", "nei", "nen", "neng", "ni", "nian", "niang", "niao", "nie",
					"nin", "ning", "niu", "nong", "nou", "nu", "nuan", "nuo", "nv", "nve" },
			{ "o", "ou" },
			{ "pa", "pai", "pan", "pang", "pao", "pei", "pen", "peng", "pi", "pian", "piao", "pie", "pin", "ping",
					"po", "pou", "pu" },
			{ "qi", "qia", "qian", "qiang", "qiao", "qie", "qin", "qing", "qiong", "qiu", "qu", "quan", "que", "qun" },
			{ "ran", "rang", "rao", "re", "ren", "reng", "ri", "rong", "rou", "ru", "rua", "ruan", "rui", "run",
					"ruo" },
			{ "sa", "sai", "san", "sang", "sao", "se", "sen", "seng", "sha", "shai", "shan", "shang", "shao", "she",
					"shei", "shen", "sheng", "shi", "shou", "shu", "shua", "shuai", "shuan", "shuang", "shui", "shun",
					"shuo", "si", "song", "sou", "su", "suan", "sui", "sun", "suo" },
			{ "ta", "tai", "tan", "tang", "tao", "te", "teng", "ti", "tian", "tiao", "tie", "ting", "tong", "tou",
					"tu", "tuan", "tui", "tun", "tuo" },
			{ "wa", "wai", "wan", "wang", "wei", "wen", "weng", "wo", "wu" },
			{ "xi", "xia", "xian", "xiang", "xiao", "xie", "xin", "xing", "xiong", "xiu", "xu", "xuan", "xue", "xun" },
			{ "ya", "yan", "yang", "yao", "ye", "yi", "yin", "ying", "yo", "yong", "you", "yu", "yuan", "yue", "yun" },
			{ "za", "zai", "zan", "zang", "zao", "ze", "zei", "zen", "zeng", "zha", "zhai", "zhan", "zhang", "zhao",
					"zhe", "zhei", "zhen", "zheng", "zhi", "zhong", "zhou", "zhu", "zhua", "zhuai", "zhuan", "zhuang",
					"zhui", "zhun", "zhuo", "zi", "zong", "zou", "zu", "zuan", "zui", "zun", "zuo" } };
	/** Every syllable, for the pinyin check, the pinyin grid and the input hints. */
	public static final String[] pinyinList = flatten(groupItems);
	public static final String[] pinyinHints = pinyinList;

	/** The radical table of the radical grid, by stroke count (the last group, "11+", holds 12 and more). */
	public static final String[] bushouStrokes = BuShouActivity.bihua;
	public static final String[][] bushouChars = BuShouActivity.bushou;
	/** The same radicals in 13 keypad rows: its last group split into 12 and 13 or more strokes. */
	public static final String[] strokeCounts = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
			"13+" };
	public static final String[][] strokeCountItems = new String[13][];
	static {
		String[] last = bushouChars[bushouChars.length - 1];
		System.arraycopy(bushouChars, 0, strokeCountItems, 0, 11);
		strokeCountItems[11] = Arrays.copyOfRange(last, 0, 4);
		strokeCountItems[12] = Arrays.copyOfRange(last, 4, last.length);
	}
	/** Every radical, for the radical check. */
	public static final String[] bushouList = flatten(strokeCountItems);

	/** Stroke counts, for the stroke check and the stroke keypad. */
	public static final String[] bihuaList = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30" };
	public static final String[] allBhItems = bihuaList;

	/** Wubi keys; z stands for any key. */
	public static final String[] wubiKeys = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	public static final String[] letterItems = wubiKeys;

	/** Keys of the typed keypads: [0] wubi keys, [1] the stroke-order digits (1 横 2 竖 3 撇 4 点 5 折). */
	public static final String[][] keyTables = { wubiKeys, { "1", "2", "3", "4", "5" } };
	public static final String[][] bnItemGroups = keyTables;

	private static String[] flatten(String[][] rows) {
		ArrayList<String> all = new ArrayList<String>();
		for (String[] row : rows) {
			all.addAll(Arrays.asList(row));
		}
		return all.toArray(new String[all.size()]);
	}
}
