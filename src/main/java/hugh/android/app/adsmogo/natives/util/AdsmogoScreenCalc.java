/*
 * Gives screen measurements for layout: scaled coordinates, density and dpi from an Activity's
 * display metrics, a three-step size factor from dpi, orientation, and screen size with the short
 * side first. Density is cached in a static field after its first read, whether that read works or
 * fails. Dpi, size factor and screen size are worked out again on every call and only stored in
 * static fields.
 */
package hugh.android.app.adsmogo.natives.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AdsmogoScreenCalc {
	/**
	 * -1 marks "not yet computed".
	 */
	private static int pngSize = -1;

	/**
	 * -1 means unread; after the first call getDensity returns only this cached value.
	 */
	private static double density = -1;

	private static int[] screenSize;

	/**
	 * 将坐标按比例转换，比例不大于0时原样返回
	 * @param pixels 要转换的坐标
	 * @param scale 转换比例
	 * @return 按比例转换后的坐标
	 */
	public static double convertToScreenPixels(double pixels, double scale){  
	    // Example: 100 at scale 1.5 gives 150, while a scale of 0 or -2 returns 100 unchanged.
	    return (scale > 0) ? pixels * scale : pixels;  
	}

	public static int convertToScreenPixels(int pixels, double scale){  
	    // The cast truncates toward zero, so 10 at scale 1.25 gives 12.
	    return (int) convertToScreenPixels((double) pixels, scale);  
	}  
	/**
	 * 获取手机dpi
	 */
	public static int getDPI(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.densityDpi;
	}
	/**
	 * 获取屏幕密度，出错时为1
	 */
	public static double getDensity(Activity activity) {
		// Once set, the value from the first Activity is reused for every later call, even when a
		// different Activity is passed.
		if (density == -1) {
			try {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(displayMetrics);
				density = displayMetrics.density;
			}catch (Exception e) {
				L.e(AdsmogoUtil.ADMOGO,"get density error", e);
				density = 1;
			}
		}
		return density;
	}

	/**
	 * 根据dpi获取一个png转码系数
	 */
	public static int getPngSize(Activity activity) {
		int dpi = getDPI(activity);
		// Example: 120 dpi gives 1, 160 gives 2 and 240 gives 3.
		if (dpi <= 120) {
			pngSize = 1;
		} else if (dpi <= 160) {
			pngSize = 2;
		} else {
			pngSize = 3;
		}
		
		return pngSize;
	}
	/**
	 * 简单获取当前屏幕是否横屏
	 */
	public static boolean getScreenIsHorizontal(Context context){
		int orientation = context.getResources().getConfiguration().orientation;

		// The second test matches every value other than portrait, undefined included, so only
		// portrait returns false.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE || 
			orientation != Configuration.ORIENTATION_PORTRAIT) {
			
			return true;
		}

		return false;
	}
	/**
	 * 获取当前屏幕的长宽，短边在前
	 */
	public static int[] getWidthAndHeight(Context context) {
		WindowManager wManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		int w = wManager.getDefaultDisplay().getWidth();
		int h = wManager.getDefaultDisplay().getHeight();
		
		// Example: 480x800 and 800x480 both give {480, 800}; equal sides take the else branch.
		if (h > w) {
			screenSize = new int[]{w, h};
		}else {
			screenSize = new int[]{h, w};
		}
		
		return screenSize;

	}
}
