package hugh.android.app.adsmogo.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import hugh.android.app.adsmogo.display.NativeWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge from the ad code to the page of a NativeWebView. Each call is an event that the page
 * receives through adsMogoViewJs.eventReceiver (AdsmogoUtil.dispatchEvent): a JSON object whose
 * "type" is one of the codes below, with the call's values. The page gets the events only when it
 * counts the ad itself (autoStart, the config's isJsCount); otherwise the ad code counts.
 */
public class WebViewController {
	/** A click opens the ad's link in the in-app browser. */
	public static final int EVENT_BROWSER_CLICK = 1;
	/** A click starts another action: a download, a mail, a call. */
	public static final int EVENT_ACTION_CLICK = 2;
	public static final int EVENT_SHOWN = 3;
	public static final int EVENT_CLOSED = 4;
	public static final int EVENT_CLOSE_CLICKED = 5;
	public static final int EVENT_CLOSE = 6;
	public static final int EVENT_CANCEL = 7;
	public static final int EVENT_WAITING = 8;
	public static final int EVENT_INSTALL_INFO = 9;
	public static final int EVENT_PREPARE_TRANSITION = 10;
	public static final int EVENT_START_TRANSITION = 11;
	public static final int EVENT_PAGE_STARTED = 12;
	public static final int EVENT_LOAD_ERROR = 13;
	public static final int EVENT_TOUCH_DOWN = 14;
	public static final int EVENT_TOUCH_UP = 15;
	public static final int EVENT_CLICK = 16;
	public static final int EVENT_DIALOG_ACTION = 17;
	public static final int EVENT_INSTALL_ACTION = 18;
	public static final int EVENT_CLICK_URL = 19;
	public static final int EVENT_REQUEST_SUCCESS = 20;
	public static final int EVENT_BROWSER_OPEN = 21;
	public static final int EVENT_BROWSER_JUMP = 22;
	public static final int EVENT_BROWSER_FINISH = 23;
	// 24 and 25 are the sensor events that the init script lists in supportEvents.
	public static final int EVENT_BROWSER_CLOSE = 26;

	private final NativeWebView webView;
	private final boolean autoStart;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WebViewController(NativeWebView webView, boolean autoStart) {
		this.webView = webView;
		this.autoStart = autoStart;
	}

	/** Sends the event to the page on the UI thread; values come as name, value pairs. */
	private void dispatch(int type, Object... values) {
		final JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			for (int i = 0; i + 1 < values.length; i += 2) {
				json.put((String) values[i], values[i + 1]);
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "bridge event " + type, e);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				AdsmogoUtil.dispatchEvent(webView, json, autoStart);
			}
		});
	}

	public void sendEvent(int type) {
		dispatch(type);
	}

	public void prepareTransition(NativeWebView view, int orientation, int transition) {
		dispatch(EVENT_PREPARE_TRANSITION, "orientation", orientation, "transition", transition);
	}

	public void startTransition(NativeWebView view, int orientation, int transition) {
		dispatch(EVENT_START_TRANSITION, "orientation", orientation, "transition", transition);
	}

	public void onShown() {
		dispatch(EVENT_SHOWN);
	}

	public void onClosed(boolean isAutoClosed) {
		dispatch(EVENT_CLOSED, "auto", isAutoClosed);
	}

	public void notifyCloseClicked(boolean handled) {
		dispatch(EVENT_CLOSE_CLICKED, "handled", handled);
	}

	public void closeAd() {
		dispatch(EVENT_CLOSE);
	}

	public void cancelAd() {
		dispatch(EVENT_CANCEL);
	}

	public void setWaiting(boolean waiting) {
		dispatch(EVENT_WAITING, "wait", waiting);
	}

	public void setInstallInfo(String sid, String adType, String title, String promptInstall) {
		dispatch(EVENT_INSTALL_INFO, "sid", sid, "adType", adType, "title", title, "promptInstall", promptInstall);
	}

	public void reportPageStarted(WebView view) {
		dispatch(EVENT_PAGE_STARTED, "url", view.getUrl());
	}

	public void reportLoadError(String description) {
		dispatch(EVENT_LOAD_ERROR, "description", description);
	}

	public void reportTouchDown(float x, float y, String sid, String adType) {
		dispatch(EVENT_TOUCH_DOWN, "x", x, "y", y, "sid", sid, "adType", adType);
	}

	public void reportTouchUp(float x, float y, String sid, String adType) {
		dispatch(EVENT_TOUCH_UP, "x", x, "y", y, "sid", sid, "adType", adType);
	}

	/** A click or a close at a position ("x,y"); action says which (1 click, 3 close touched, 4 close shown). */
	public void reportClick(String position, String sid, String adType, String action) {
		dispatch(EVENT_CLICK, "position", position, "sid", sid, "adType", adType, "action", action);
	}

	public void reportDialogAction(String action) {
		dispatch(EVENT_DIALOG_ACTION, "action", action);
	}

	public void reportInstallAction(int action) {
		dispatch(EVENT_INSTALL_ACTION, "action", action);
	}

	public void onClick(String url, String sid, String adType) {
		dispatch(EVENT_CLICK_URL, "url", url, "sid", sid, "adType", adType);
	}

	public void onRequestSuccess(WebView view, String sid, String adType) {
		dispatch(EVENT_REQUEST_SUCCESS, "sid", sid, "adType", adType);
	}

	public void openBrowser() {
		dispatch(EVENT_BROWSER_OPEN);
	}

	public void onBrowserJump() {
		dispatch(EVENT_BROWSER_JUMP);
	}

	public void onBrowserFinish() {
		dispatch(EVENT_BROWSER_FINISH);
	}

	public void onBrowserClose() {
		dispatch(EVENT_BROWSER_CLOSE);
	}
}
