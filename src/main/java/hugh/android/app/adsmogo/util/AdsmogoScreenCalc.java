/*
 * Converts density-independent sizes to screen pixels and reads display facts from an Activity or
 * Context. Density is cached in a static field after the first read, whether it succeeded or
 * failed, so later calls return that value whatever Activity they pass. getPngSize maps dpi to a
 * level from 1 to 3, and getWidthAndHeight always puts the shorter side first.
 */
package hugh.android.app.adsmogo.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕计算类。
 * 通过一个Activity对象，获得其分辨率
 */
public class AdsmogoScreenCalc {
	private static int pngSizeLevel = -1;
	
	private static int[] cachedScreenSize;
	
	private static double cachedDensity = -1;
	
	/**
	 * 按scale换算像素，scale不大于0时原样返回
	 * @param px 像素
	 * @param scale =dpi/160 
	 * @return 浮点型
	 */
	public static double convertToScreenPixels(double px, double scale) {
		// A scale of 50 px at 1.5 gives 75.0.
		if(scale > 0)
			return px * scale;
		else
			return px;
	}

	/**
	 * convertToScreenPixels
	 * @param px 整型像素
	 * @param density 判定density
	 * @return 整型
	 */
	public static int convertToScreenPixels(int px, double density) {
		// The cast truncates: 25 px at 1.5 is 37.5, which becomes 37.
		return (int) convertToScreenPixels((double) px, density);
	}
	
	/**
	 * convertToScreenPixels
	 * @param px 整型像素
	 * @param context 取其density
	 * @return 整型
	 */
	public static int convertToScreenPixels(int px, Context context) {
		// density is dpi/160, so a 320 dpi screen gives 2.0.
		return convertToScreenPixels(px, (double) context.getResources().getDisplayMetrics().density);
	}

	/**
	 * getDPI
	 * @return 获取DPI密度
	 */
	public static int getDPI(Activity paramActivity) {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		paramActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		return localDisplayMetrics.densityDpi;
	}

	/**
	 * 获取像素比率
	 * @param activity
	 * @return density
	 */
	public static double getDensity(Activity activity){
		// −1 marks "not read". The first caller's Activity decides the value, and after a failure
		// 1 is cached with no retry.
		if(cachedDensity == -1) {
			try {
				DisplayMetrics localDisplayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
				cachedDensity = localDisplayMetrics.density;
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "get density error", e);
				cachedDensity = 1;
			}
		}
		return cachedDensity;
	}
	
	public static int getPngSize(Activity activity) {
		int dpi = getDPI(activity);
		// 120 dpi gives 1, 160 gives 2, and 240 or more gives 3. The static level is overwritten
		// on every call.
		if(dpi <= 120) {
			pngSizeLevel = 1;
		}
		else if(dpi <= 160) {
			pngSizeLevel = 2;
		}
		else {
			pngSizeLevel = 3;
		}
		return pngSizeLevel;
	}
	
	/**
	 * 判断当前手机屏幕的状态。
	 * @return 竖屏返回假，其他情况返回真。
	 */
	public static boolean getScreenIsHorizontal(Context paramContext) {
		boolean result;
		int orientation = paramContext.getResources().getConfiguration().orientation;
		// 1 is ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE. Undefined (0) and any other
		// value also count as horizontal.
		switch (orientation) {
		case 1:
			result = false;
			break;
		case 2:
		default:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * 返回屏幕的宽、高值（短边在前）。
	 */
	public static int[] getWidthAndHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Both 1080×1920 and 1920×1080 give {1080, 1920}. A square screen takes the else branch
		// with the same result.
		if(height > width){
			cachedScreenSize = new int[]{width,height};
		}else{
			cachedScreenSize = new int[]{height,width};
		}
		return cachedScreenSize;
	}
}
