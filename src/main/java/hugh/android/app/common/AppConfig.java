/*
 * Holds the app's display and behaviour settings in static fields shared across the process, and
 * moves them to and from the "hugh_conf" SharedPreferences file. load must run before the fields
 * are read, or they keep their defaults. save writes them back and always stores the first-run
 * flag as false, so any load after a save sees firstRun false. settingsMap, bigFont, opacity,
 * lineSpacing and selectedZi are not stored by either method.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AppConfig {
	public static Map<String, Object> settingsMap = new LinkedHashMap<String, Object>();
	public static boolean bigFont = false;
	public static boolean traditionalChinese = false;
	public static boolean autoRun = false;
	public static int fontSize = 16;
	public static int opacity = 70;
	public static int lineSpacing = 10;
	/**
	 * Colours are ARG ints, and both defaults are fully opaque.
	 */
	public static int fontColor = 0xFF000000;
	public static int backgroundColor = 0xFFFCD285;
	public static boolean firstRun = true;
	public static ArrayList<String> selectedZi = new ArrayList<String>();

	public static void load(Context c) {
		SharedPreferences sp = c.getSharedPreferences("hugh_conf", 0);
		Locale defaultLocale = Locale.getDefault();
        // A zh_TW default locale only sets the fallback value; a stored S_T value on the next line
        // still overrides it.
        if ("zh_TW".equals(String.format("%s_%s", defaultLocale.getLanguage(), defaultLocale.getCountry()))) {
            traditionalChinese = true;
        }
		
		traditionalChinese = sp.getBoolean("S_T", AppConfig.traditionalChinese);
		fontColor = sp.getInt("FONT_COLOR", fontColor);
		backgroundColor = sp.getInt("BG_COLOR", backgroundColor);
		fontSize = sp.getInt("FONT_SIZE", fontSize);
	
		firstRun = sp.getBoolean("FIRST", firstRun);
		autoRun = sp.getBoolean("AUTO", autoRun);
	}

	public static void save(Context c) {
		SharedPreferences.Editor ed = c.getSharedPreferences("hugh_conf", 0)
				.edit();

		ed.putBoolean("S_T", AppConfig.traditionalChinese);
		ed.putInt("FONT_COLOR", fontColor);
		ed.putInt("BG_COLOR", backgroundColor);
		ed.putInt("FONT_SIZE", fontSize);
		
		ed.putBoolean("FIRST", false);
		ed.putBoolean("AUTO", autoRun);

		ed.commit();
	}

}
