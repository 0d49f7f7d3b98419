package hugh.android.app.adsmogo.ycm.android.ads.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import hugh.android.app.adsmogo.ycm.android.ads.util.HttpUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * The page bridge of an ad web view (window.AdSdk). The SDK calls of the page go to the format's
 * AdWebOldSdkListener; the rich-media (mraid) calls go to the web view's handler as messages, and
 * storePicture runs a StorePictureThread that answers the handler with 1009 and 1010.
 */
public class JavascriptInterface {
	public static final String NAME = "AdSdk";

	public static final int MRAID_CLOSE = 1001;
	public static final int MRAID_EXPAND = 1002;
	public static final int MRAID_RESIZE = 1003;
	public static final int MRAID_OPEN = 1004;
	public static final int MRAID_PLAY_VIDEO = 1005;
	public static final int MRAID_CREATE_CALENDAR_EVENT = 1006;
	public static final int MRAID_SET_EXPAND_PROPERTIES = 1007;
	public static final int MRAID_SET_ORIENTATION_PROPERTIES = 1008;

	Context context;
	Handler mHandler;
	private AdWebOldSdkListener mOldSdkListener;
	/**
	 * What the page asked of an interstitial: "useCustomClose".
	 */
	private Bundle mItstBundle = new Bundle();

	public JavascriptInterface(Context context, Handler handler) {
		this.context = context;
		mHandler = handler;
	}

	public static String getJsonValue(JSONObject json, String name) {
		return Utils.getJsonValue(json, name);
	}

	public InputStream getPicture(String url) {
		return HttpUtil.requestGet(url);
	}

	public Bundle getItstBundler() {
		return mItstBundle;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public AdWebOldSdkListener getAdWebOldSdkListener() {
		return mOldSdkListener;
	}

	public void setAdWebOldSdkListener(AdWebOldSdkListener listener) {
		mOldSdkListener = listener;
	}

	private void send(int what, String name, String value) {
		Message msg = mHandler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putString(name, value);
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	// rich media (mraid)

	@android.webkit.JavascriptInterface
	public void close() {
		mHandler.sendEmptyMessage(MRAID_CLOSE);
	}

	@android.webkit.JavascriptInterface
	public void expand(String url) {
		send(MRAID_EXPAND, "url", url);
	}

	@android.webkit.JavascriptInterface
	public void resize(String properties) {
		send(MRAID_RESIZE, "properties", properties);
	}

	@android.webkit.JavascriptInterface
	public void open(String url) {
		send(MRAID_OPEN, "url", url);
	}

	@android.webkit.JavascriptInterface
	public void playVideo(String url) {
		send(MRAID_PLAY_VIDEO, "url", url);
	}

	@android.webkit.JavascriptInterface
	public void createCalendarEvent(String parameters) {
		send(MRAID_CREATE_CALENDAR_EVENT, "parameters", parameters);
	}

	@android.webkit.JavascriptInterface
	public void storePicture(String parameters) {
		new StorePictureThread(this, parameters).start();
	}

	@android.webkit.JavascriptInterface
	public void useCustomClose(boolean customClose) {
		mItstBundle.putBoolean("useCustomClose", customClose);
	}

	@android.webkit.JavascriptInterface
	public void setExpandProperties(String properties) {
		send(MRAID_SET_EXPAND_PROPERTIES, "properties", properties);
	}

	@android.webkit.JavascriptInterface
	public void setOrientationProperties(String properties) {
		send(MRAID_SET_ORIENTATION_PROPERTIES, "properties", properties);
	}

	// the SDK calls of the page

	@android.webkit.JavascriptInterface
	public void actevt(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.actevt(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void adClick(String clickurl) {
		if (mOldSdkListener != null) {
			mOldSdkListener.adClick(clickurl);
		}
	}

	@android.webkit.JavascriptInterface
	public void addbookmark(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.addbookmark(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void addcalendar(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.addcalendar(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void addpicture(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.addpicture(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void closesensor() {
		if (mOldSdkListener != null) {
			mOldSdkListener.closesensor();
		}
	}

	@android.webkit.JavascriptInterface
	public void closeweb(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.closeweb(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void endblow() {
		if (mOldSdkListener != null) {
			mOldSdkListener.endblow();
		}
	}

	@android.webkit.JavascriptInterface
	public void loadsdkinfo(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.loadsdkinfo(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void openbysystem(String url) {
		if (mOldSdkListener != null) {
			mOldSdkListener.openbysystem(url);
		}
	}

	@android.webkit.JavascriptInterface
	public void opensensor() {
		if (mOldSdkListener != null) {
			mOldSdkListener.opensensor();
		}
	}

	@android.webkit.JavascriptInterface
	public void openvideo(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.openvideo(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void openweb(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.openweb(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void setShareContent(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.setShareContent(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void share(String data) {
		if (mOldSdkListener != null) {
			mOldSdkListener.share(data);
		}
	}

	@android.webkit.JavascriptInterface
	public void startblow() {
		if (mOldSdkListener != null) {
			mOldSdkListener.startblow();
		}
	}

	@android.webkit.JavascriptInterface
	public void supports() {
		if (mOldSdkListener != null) {
			mOldSdkListener.supports();
		}
	}
}
