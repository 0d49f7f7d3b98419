package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.JavascriptInterface;
import hugh.android.app.adsmogo.ycm.android.ads.listener.MraidInterface;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil.STATES;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries out, on the main thread, the rich-media (mraid) calls that the page of one ad web view
 * makes through its JavascriptInterface: close, expand, resize, open, playVideo,
 * createCalendarEvent, the expand and orientation properties, and the storePicture results.
 */
public class AdMessageHandler extends Handler {
	MraidInterface mraidInterface;
	Context mContext;
	AdWebView webView;
	AdWebView expandedAdView;
	ExpandWebDialog exPandDialog;
	/**
	 * The size and offset that a resized ad returns to: width, height, left, top.
	 */
	private int[] defaultSize;
	private View resizeCloseArea;
	private boolean allowOrientationChange = true;
	private String forceOrientation = "none";
	private int contextOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	AdMessageHandler(AdWebView webView) {
		super(Looper.getMainLooper());
		this.webView = webView;
		mContext = webView.context;
		mraidInterface = webView.mraidInterface;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		try {
			switch (msg.what) {
			case JavascriptInterface.MRAID_CLOSE:
				close();
				break;
			case JavascriptInterface.MRAID_EXPAND:
				expand(data.getString("url"));
				break;
			case JavascriptInterface.MRAID_RESIZE:
				resize(new JSONObject(data.getString("properties")));
				break;
			case JavascriptInterface.MRAID_OPEN:
				AdWebOldSdkListener listener = webView.getJavascriptInterface().getAdWebOldSdkListener();
				if (listener != null) {
					listener.adClick(data.getString("url"));
				}
				break;
			case JavascriptInterface.MRAID_PLAY_VIDEO:
				playVideo(data.getString("url"));
				break;
			case JavascriptInterface.MRAID_CREATE_CALENDAR_EVENT:
				createCalendarEvent(new JSONObject(data.getString("parameters")));
				break;
			case JavascriptInterface.MRAID_SET_EXPAND_PROPERTIES:
				JSONObject expand = new JSONObject(data.getString("properties"));
				webView.expandWidth = String.valueOf(toPixels(expand.optInt("width", 0)));
				webView.expandHeight = String.valueOf(toPixels(expand.optInt("height", 0)));
				webView.expandUseCustomClose = String.valueOf(expand.optBoolean("useCustomClose", false));
				webView.getJavascriptInterface().getItstBundler().putBoolean("useCustomClose",
						expand.optBoolean("useCustomClose", false));
				break;
			case JavascriptInterface.MRAID_SET_ORIENTATION_PROPERTIES:
				JSONObject orientation = new JSONObject(data.getString("properties"));
				allowOrientationChange = orientation.optBoolean("allowOrientationChange", true);
				forceOrientation = orientation.optString("forceOrientation", "none");
				if (exPandDialog != null && exPandDialog.isShowing()) {
					updateOrientation();
				}
				break;
			case 1009:
				boolean stored = data.getBoolean("storePicture");
				mraidInterface.firePictureAddedEvent(stored);
				if (stored) {
					if (webView.bannerTrackListener != null) {
						webView.bannerTrackListener.onBannerStorePicture();
					}
					if (webView.itstTrackListener != null) {
						webView.itstTrackListener.onItstStorePicture();
					}
				}
				break;
			case 1010:
				mraidInterface.fireErrorEvent(data.getString("error.Message"), data.getString("error.Action"));
				break;
			default:
				super.handleMessage(msg);
			}
		} catch (Exception e) {
			LogUtil.addErrorLog("mraid " + msg.what + " error:" + e.toString());
			mraidInterface.fireErrorEvent(e.toString(), String.valueOf(msg.what));
		}
	}

	private int toPixels(int points) {
		return Math.round(points * webView.metrics.density);
	}

	/**
	 * Closes what the page opened last: the expanded view, the resized size, an interstitial, or
	 * else hides the ad.
	 */
	void close() {
		if (exPandDialog != null) {
			if (exPandDialog.isShowing()) {
				exPandDialog.dismiss();
			}
			exPandDialog = null;
			expandedAdView = null;
			if (mContext instanceof Activity && Utils.isUserAllowOrientation(mContext)) {
				((Activity) mContext).setRequestedOrientation(contextOrientation);
			}
			mraidInterface.setState(STATES.DEFAULT);
			mraidInterface.fireStateChangeEvent(STATES.DEFAULT);
			if (webView.bannerLaunchListener != null) {
				webView.bannerLaunchListener.bannerExpandResume();
			}
		} else if (mraidInterface.getState() == STATES.resized) {
			ViewGroup.LayoutParams params = webView.getLayoutParams();
			params.width = defaultSize[0];
			params.height = defaultSize[1];
			if (params instanceof ViewGroup.MarginLayoutParams) {
				((ViewGroup.MarginLayoutParams) params).leftMargin = defaultSize[2];
				((ViewGroup.MarginLayoutParams) params).topMargin = defaultSize[3];
			}
			webView.setLayoutParams(params);
			if (resizeCloseArea != null && resizeCloseArea.getParent() != null) {
				((ViewGroup) resizeCloseArea.getParent()).removeView(resizeCloseArea);
			}
			resizeCloseArea = null;
			mraidInterface.setState(STATES.DEFAULT);
			mraidInterface.fireStateChangeEvent(STATES.DEFAULT);
			mraidInterface.fireSizeChangeEvent(webView.getWidth(), webView.getHeight());
			if (webView.bannerLaunchListener != null) {
				webView.bannerLaunchListener.bannerResizeResume();
			}
		} else if (webView.closeTask != null) {
			mraidInterface.setState(STATES.hidden);
			webView.closeTask.run();
		} else {
			mraidInterface.setState(STATES.hidden);
			mraidInterface.fireStateChangeEvent(STATES.hidden);
			webView.setVisibility(View.GONE);
		}
	}

	private void expand(String url) {
		Boolean customClose = Boolean.valueOf(webView.expandUseCustomClose);
		DialogOptions options = new DialogOptions(new Runnable() {
			@Override
			public void run() {
				close();
			}
		}, customClose);
		if (mContext instanceof Activity) {
			contextOrientation = ((Activity) mContext).getRequestedOrientation();
		}
		post(new ExpandTask(this, options, url));
		if (webView.bannerLaunchListener != null) {
			webView.bannerLaunchListener.bannerExpandParse();
		}
		if (webView.bannerTrackListener != null) {
			webView.bannerTrackListener.onBannerExpand();
		}
	}

	/**
	 * Turns the screen as the page's orientation properties ask, while the ad is expanded.
	 */
	void updateOrientation() {
		if (!(mContext instanceof Activity) || !Utils.isUserAllowOrientation(mContext)) {
			return;
		}
		Activity activity = (Activity) mContext;
		if (EnumUtil.FORCE_ORIENTATION_PROPERTIES.portrait == MraidInterface.get_force_orientation_properties__by_name(forceOrientation)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (EnumUtil.FORCE_ORIENTATION_PROPERTIES.landscape == MraidInterface.get_force_orientation_properties__by_name(forceOrientation)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (!allowOrientationChange) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
	}

	/**
	 * mraid resize: width, height, offsetX, offsetY in points, customClosePosition.
	 */
	private void resize(JSONObject properties) throws JSONException {
		if (webView.adPlacementType == EnumUtil.PLACEMENT_TYPES.interstitial) {
			mraidInterface.fireErrorEvent("an interstitial can't resize", MraidInterface.MRAID_ERROR_ACTION_RESIZE);
			return;
		}
		ViewGroup.LayoutParams params = webView.getLayoutParams();
		boolean margins = params instanceof ViewGroup.MarginLayoutParams;
		if (mraidInterface.getState() != STATES.resized) {
			defaultSize = new int[] { params.width, params.height,
					margins ? ((ViewGroup.MarginLayoutParams) params).leftMargin : 0,
					margins ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0 };
		}
		params.width = toPixels(properties.getInt("width"));
		params.height = toPixels(properties.getInt("height"));
		if (margins) {
			((ViewGroup.MarginLayoutParams) params).leftMargin = toPixels(properties.optInt("offsetX", 0));
			((ViewGroup.MarginLayoutParams) params).topMargin = toPixels(properties.optInt("offsetY", 0));
		}
		webView.setLayoutParams(params);
		if (resizeCloseArea == null && webView.getParent() instanceof FrameLayout) {
			resizeCloseArea = new View(mContext);
			resizeCloseArea.setOnClickListener(new MraidCloseClickListener(this));
			int size = Utils.dip2px(mContext, 50);
			((FrameLayout) webView.getParent()).addView(resizeCloseArea, new FrameLayout.LayoutParams(size, size,
					closeGravity(properties.optString("customClosePosition", "top-right"))));
		}
		mraidInterface.setState(STATES.resized);
		mraidInterface.fireStateChangeEvent(STATES.resized);
		mraidInterface.fireSizeChangeEvent(params.width, params.height);
		if (webView.bannerLaunchListener != null) {
			webView.bannerLaunchListener.bannerResizeParse();
		}
		if (webView.bannerTrackListener != null) {
			webView.bannerTrackListener.onBannerResize();
		}
	}

	private static int closeGravity(String position) {
		switch (MraidInterface.get_RESIZE_CUSTOM_CLOSE_POSITION_by_name(position)) {
		case top_left:
			return Gravity.TOP | Gravity.LEFT;
		case top_center:
			return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		case center:
			return Gravity.CENTER;
		case bottom_left:
			return Gravity.BOTTOM | Gravity.LEFT;
		case bottom_right:
			return Gravity.BOTTOM | Gravity.RIGHT;
		case bottom_center:
			return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		default:
			return Gravity.TOP | Gravity.RIGHT;
		}
	}

	private void playVideo(String url) {
		new AdVideoDialogPlayer(mContext, url, webView.bannerLaunchListener).show();
		if (webView.bannerLaunchListener != null) {
			webView.bannerLaunchListener.bannerPlayVideoParse();
		}
		if (webView.bannerTrackListener != null) {
			webView.bannerTrackListener.onBannerOpenVideo();
		}
		if (webView.itstTrackListener != null) {
			webView.itstTrackListener.onItstOpenVideo();
		}
	}

	/**
	 * mraid createCalendarEvent: summary, description, location, start and end
	 * (2013-03-15T18:00:00; an hour after the start when there is no end), added to the first
	 * calendar of the device.
	 */
	private void createCalendarEvent(JSONObject parameters) throws Exception {
		if (!new DeviceFeatures(mContext).isSupported(EnumUtil.FEATURES.calendar)) {
			mraidInterface.fireErrorEvent("calendar is not supported", MraidInterface.MRAID_ERROR_ACTION_CREATE_EVENT);
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		Date start = format.parse(parameters.getString("start"));
		String endText = Utils.getJsonValue(parameters, "end");
		long end = endText != null ? format.parse(endText).getTime() : start.getTime() + 3600000L;
		long calendarId = 1;
		Cursor cursor = mContext.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[] { CalendarContract.Calendars._ID }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				calendarId = cursor.getLong(0);
			}
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
		values.put(CalendarContract.Events.TITLE, Utils.getJsonValue(parameters, "summary"));
		values.put(CalendarContract.Events.DESCRIPTION, Utils.getJsonValue(parameters, "description"));
		values.put(CalendarContract.Events.EVENT_LOCATION, Utils.getJsonValue(parameters, "location"));
		values.put(CalendarContract.Events.DTSTART, start.getTime());
		values.put(CalendarContract.Events.DTEND, end);
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		Uri event = mContext.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
		if (event == null || ContentUris.parseId(event) < 0) {
			mraidInterface.fireErrorEvent("the event was not added", MraidInterface.MRAID_ERROR_ACTION_CREATE_EVENT);
			return;
		}
		mraidInterface.fireCalendarAddedEvent(true);
		if (webView.bannerTrackListener != null) {
			webView.bannerTrackListener.onBannerCreateCalendar();
		}
		if (webView.itstTrackListener != null) {
			webView.itstTrackListener.onItstCreateCalendar();
		}
	}
}
