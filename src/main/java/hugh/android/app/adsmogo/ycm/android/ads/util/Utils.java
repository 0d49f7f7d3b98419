package hugh.android.app.adsmogo.ycm.android.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdEntity;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdInitData;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Helpers of the sub-SDK: the creative page, JSON values, pictures, sizes and streams.
 */
public class Utils {

	/**
	 * The page that an ad web view loads: the material's HTML in a page fitted to the screen and,
	 * for a rich-media (mraid) material, with the mraid script of AdInitData in its head.
	 */
	public static String getMraidCretive(Context context, AdMaterial material, AdEntity entity) {
		String html = material.getcHtmlData();
		StringBuilder head = new StringBuilder(
				"<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"/>");
		if (material.isMraid()) {
			AdInitData initData = AdManager.getInitData(context);
			head.append("<script type=\"text/javascript\" src=\"").append(initData.getmRraidUrl())
					.append("?v=").append(initData.getmRraidV()).append("\"></script>");
		}
		int headAt = html.toLowerCase(Locale.US).indexOf("<head>");
		if (headAt >= 0) {
			return html.substring(0, headAt + 6) + head + html.substring(headAt + 6);
		}
		return "<html><head>" + head + "</head><body style=\"margin:0;padding:0;\">" + html + "</body></html>";
	}

	/**
	 * @return the value of name as a string, or null when the object has none
	 */
	public static String getJsonValue(JSONObject json, String name) {
		if (json == null || !json.has(name) || json.isNull(name)) {
			return null;
		}
		return json.optString(name);
	}

	public static Bitmap convertStreamToBitmap(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("no picture stream");
		}
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		if (bitmap == null) {
			throw new IOException("not a picture");
		}
		return bitmap;
	}

	/**
	 * Device pixels to the points that the mraid page measures in, at the web view's scale.
	 */
	public static int devicePixelToMraidPoint(int pixel, float scale) {
		return scale > 0 ? (int) (pixel / scale) : pixel;
	}

	/**
	 * Whether the application lets ads turn the screen (AdManager.setRelateScreenRotate).
	 */
	public static boolean isUserAllowOrientation(Context context) {
		return AdManager.isRelateScreenRotate();
	}

	/**
	 * @return the picture in the application's assets, or null
	 */
	public static Bitmap loadAssetsBitmap(Context context, String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			LogUtil.addErrorLog("no asset " + name);
			return null;
		} finally {
			closeStream(in);
		}
	}

	public static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Shows the bitmap whole in the view, keeping its proportions.
	 */
	public static void setSuitableBitmap(ImageView view, Bitmap bitmap) {
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setImageBitmap(bitmap);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
