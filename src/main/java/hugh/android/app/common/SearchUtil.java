/*
 * Static helpers for the dictionary's search code. They check for mounted external storage with
 * enough free space and find a database file there. They also build quoted SQL lists, filter query
 * rows by keyword while filling ZiDian.resultIds, convert tone-marked pinyin to numbered form, and
 * pick Chinese characters out of text. The storage helpers return string codes instead of
 * throwing: "-1" when storage is not mounted and "0" when free space is too small.
 */
package hugh.android.app.common;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import hugh.android.app.zidian.ZiDian;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class SearchUtil {
    static String[] toneMarkStrings = {"ā", "á", "ǎ", "à"};
    static String[] latinLetters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Grouped by vowel a, e, i, o, u, ü with four tones each, so index k maps to plainVowels[k /
     * 4] with tone k % 4 + 1.
     */
    public static char[] tonedVowelChars = {'ā', 'á', 'ǎ', 'à', 'ē', 'é', 'ě', 'è', 'ī', 'í', 'ǐ', 'ì', 'ō', 'ó', 'ǒ', 'ò', 'ū', 'ú', 'ǔ', 'ù', 'ǖ', 'ǘ', 'ǚ', 'ǜ'};
    public static char[] plainVowels = {'a', 'e', 'i', 'o', 'u', 'v'};

    /**
     * Converts a fixed 50 dp to pixels, rounding to the nearest pixel; at density 2.0 it returns
     * 100.
     */
    public static int dpToPx(Context c) {
        return (int) (c.getResources().getDisplayMetrics().density * 50.0f + 0.5f);
    }

    public static String getSdCardPath() {
        String path;
        String sdStatus = Environment.getExternalStorageState();
        if ("mounted".equals(sdStatus)) {
            File sdDir = Environment.getExternalStorageDirectory();
            path = sdDir.toString();
        } else {
            path = "-1";
        }
        return path;
    }

    public static String getFreeSpacePath(int requiredMb) {
        String path;
        String sdStatus = Environment.getExternalStorageState();
        if ("mounted".equals(sdStatus)) {
            File sdDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdDir.getPath());
            long availableCount = (long) sf.getFreeBlocks();
            long unitSize = (long) sf.getBlockSize();
            // The long division truncates to whole MB before rounding, so 1,572,864 free bytes
            // gives 1.
            int freeSize = Math.round((availableCount * unitSize) / 1048576);
            String s = "freespc=" + freeSize;
            // The test is strictly greater, so with requiredMb 0 the result is still "0" when less
            // than 1 MB is free.
            if (freeSize > requiredMb) {
                path = sdDir.toString();
            } else {
                path = "0";
            }
        } else {
            path = "-1";
        }
        return path;
    }

    public static String buildQuotedList(ArrayList<String> strs) {
        // Starts from an empty quoted literal so the list is valid SQL even when strs is empty;
        // for example, [a, b'c] gives '','a','b''c'.
        String quotedStr = "''";
        for (int i = 0; i < strs.size(); i++) {
            StringBuilder append = new StringBuilder(String.valueOf(quotedStr)).append(",");
            Object[] objArr = new Object[1];
            objArr[0] = new StringBuilder("'").append(strs.get(i).replace("'", "''")).append("'").toString();
            quotedStr = append.append(String.format("%s", objArr)).toString();
        }
        return quotedStr;
    }

    /**
     * Keeps rows whose "zi" equals a keyword, in keyword order. Each match's id goes into
     * ZiDian.resultIds at its position in the returned list, so list position p opens
     * resultIds[p]; that array must be at least as long as keywords.
     */
    public static ArrayList<HashMap<String, String>> mapZiIds(ArrayList<HashMap<String, String>> result, ArrayList<String> keywords) {
        ArrayList<HashMap<String, String>> statss = new ArrayList<HashMap<String, String>>();
        // The outer loop over keywords sets the output order; a keyword that matches several rows
        // adds all of them in row order.
        for (int i = 0; i < keywords.size(); i++) {
            for (int j = 0; j < result.size(); j++) {
                if (keywords.get(i).equals(result.get(j).get("zi"))) {
                    ZiDian.resultIds[statss.size()] = result.get(j).get("id");
                    statss.add(result.get(j));
                }
            }
        }
        return statss;
    }

    public static boolean containsString(String s, String[] strings) {
        boolean contained = false;
        for (int i = 0; i < strings.length; i++) {
            if (s.equals(strings[i])) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    public static boolean containsInAnyRow(String s, String[][] strings) {
        boolean contained = false;
        for (int i = 0; i < strings.length; i++) {
            if (containsString(s, strings[i])) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    // Converts comma-separated tone-marked pinyin into letters followed by a tone digit
    public static String[][] splitToneMarks(String s) {
        String[] newStrings = null;
        String[] strings = null;
        int i = 0;
        // Blank input returns {null, null}.
        if (s.trim().length() > 0) {
            strings = s.split(",");
            newStrings = new String[strings.length];
            while (i < strings.length) {
                String tone;
                String str = strings[i];
                tone = str;
                int j = 0;
                while (j < str.length()) {
                    char c = str.charAt(j);
                    int pos = -1;
                    for (int k = 0; k < tonedVowelChars.length; k++) {
                        if (tonedVowelChars[k] == c) {
                            pos = k;
                            break;
                        }
                    }
                    // For "hǎo", ǎ is at index 2, so it becomes 'a' with tone 3, giving "hao3";
                    // "lǚ" gives "lv3".
                    if (pos >= 0) {
                        tone = new StringBuilder(String.valueOf(str.replace(str.charAt(j), plainVowels[pos / 4]))).append(pos % 4 + 1).toString().replace('ü', 'v');
                    }
                    j++;
                }
                // A syllable with no tone mark gets tone 5, so "ma" becomes "ma5".
                if (!tone.matches("[a-z]*[1-5]")) {
                    tone = new StringBuilder(String.valueOf(tone)).append("5").toString();
                }
                newStrings[i] = tone;
                new StringBuilder(String.valueOf(newStrings[i])).append("------").append(strings[i]);
                i++;
            }
        }
        // Row 0 holds the converted syllables and row 1 the original ones at the same indices.
        String[][] stringss = new String[2][];
        stringss[0] = newStrings;
        stringss[1] = strings;
        return stringss;
    }

    public static String firstHanzi(String s) {
        String fist = "";
        // Returns "" for null or blank text, or for text with no character in the range.
        if (!(s == null || s.trim().length() <= 0)) {
            int i = 0;
            while (i < s.length()) {
                // [一-龥] spans U+4E00 to U+9FA5; the * would also match an empty string, but each
                // substring here is exactly one char.
                if (!s.substring(i, i + 1).matches("[一-龥]*")) {
                    i++;
                } else {
                    return s.substring(i, i + 1);
                }
            }
        }
        return fist;
    }

    /**
     * Has no body, so calls to it do nothing.
     */
    public static void emptyHook() {
    }

    public static boolean allCharsIn(String s, String[] strings) {
        // An empty s returns true, because the loop never runs.
        boolean allIn = true;
        for (int i = 0; i < s.length(); i++) {
            if (containsString(s.substring(i, i + 1), strings)) {
                allIn = true;
            } else {
                allIn = false;
                break;
            }
        }
        return allIn;
    }

    public static ArrayList<String> hanziList(String s) {
        ArrayList<String> sArr = new ArrayList<String>();
        if (!(s == null || s.trim().length() <= 0)) {
            for (int i = 0; i < s.length(); i++) {
                if (s.substring(i, i + 1).matches("[一-龥]*")) {
                    sArr.add(s.substring(i, i + 1));
                }
            }
        }
        return sArr;
    }

    public static String dropLastChar(String s) {
        // Empty input returns "" instead of throwing.
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        } else {
            s = "";
        }
        return s;
    }

    public static String findDatabaseFile(String filePath) {
        // Asks only for more than 0 MB free. The codes "-1" and "0" are shorter than three
        // characters, so the length test separates them from a real path. filePath is appended
        // directly and must start with a separator.
        String path = getFreeSpacePath(0);
        if (path.length() > 2) {
            String fullPath = path + filePath;
            if (new File(fullPath).exists()) {
                return fullPath;
            }
        }
        return null;
    }
}
