package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdEntity;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdHandlerThread;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdInitData;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdTrack;
import hugh.android.app.adsmogo.ycm.android.ads.base.RunContent;
import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;
import hugh.android.app.adsmogo.ycm.android.ads.util.HttpUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the four ad formats share: the request loop on an AdHandlerThread, the ad request to
 * AdInitData's request address (its answer fills AdEntity and AdMaterial and goes to mConHandler as
 * message 1, or 2 when there is no ad), the tracks to AdInitData's track address and the ad's own
 * track addresses, and the pause flags of the landing page, expand, resize and video.
 */
public abstract class AdBaseController {
	/**
	 * The landing page that the page bridge's closeweb closes.
	 */
	public static Activity browserView;

	Context mContext;
	String keyCode;
	AdEntity mData;
	AdHandlerThread mRunThread;
	RunContent mRunContent;
	Handler mConHandler;
	String mDownloadTrack;
	int requestScreenOrientation;
	int requestScreenWidth;
	int requestScreenHeight;
	long beginShowTime;
	/**
	 * Where (x,y) and when (ms after the ad showed) the ad was touched; sent with the tracks.
	 */
	String pst;
	String dts;
	boolean isRun = false;
	/**
	 * Seconds between banner requests, unless the application or the ad sets its own.
	 */
	int refreshTime = 30;
	boolean isLandingPageParse = false;
	boolean isExpandParse = false;
	boolean isResizeParse = false;
	boolean isPalyVideoParse = false;
	boolean isHiddenParse = false;
	private TrackHandlerThread mTrackThread;
	private Handler mTrackHandler;

	public AdBaseController(Context context, String key) {
		mContext = context;
		keyCode = key;
		mRunThread = new AdHandlerThread();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		requestScreenWidth = metrics.widthPixels;
		requestScreenHeight = metrics.heightPixels;
		requestScreenOrientation = context.getResources().getConfiguration().orientation;
	}

	/**
	 * Starts requesting; when it already runs, asks for an ad again.
	 */
	public void start() {
		if (isRun) {
			mRunThread.postRunable();
			return;
		}
		if (mRunThread.getState() != Thread.State.NEW) {
			mRunThread = new AdHandlerThread();
			mRunThread.setRunContent(mRunContent);
		}
		isRun = true;
		mRunThread.start();
	}

	public void stop() {
		isRun = false;
		mRunThread.quit();
		mRunThread.interrupt();
		if (mTrackThread != null) {
			mTrackThread.quitSafely();
			mTrackThread = null;
			mTrackHandler = null;
		}
	}

	/**
	 * Sets the screen size that the ad is requested for.
	 */
	public void setAdReferenceSize(int width, int height) {
		requestScreenWidth = width;
		requestScreenHeight = height;
	}

	/**
	 * Asks the server for an ad, on the request thread.
	 */
	final void request() {
		AdInitData initData = AdManager.getInitData(mContext);
		Uri.Builder url = Uri.parse(initData.getRequestUrl()).buildUpon()
				.appendQueryParameter("aid", keyCode)
				.appendQueryParameter("pk", initData.getPk())
				.appendQueryParameter("sw", String.valueOf(requestScreenWidth))
				.appendQueryParameter("sh", String.valueOf(requestScreenHeight))
				.appendQueryParameter("so", String.valueOf(requestScreenOrientation))
				.appendQueryParameter("mv", initData.getmRraidV())
				.appendQueryParameter("os", "android")
				.appendQueryParameter("osv", Build.VERSION.RELEASE)
				.appendQueryParameter("debug", AdManager.isDebugMode() ? "1" : "0");
		Location location = AdManager.getLocation();
		if (location != null) {
			url.appendQueryParameter("lat", String.valueOf(location.getLatitude()));
			url.appendQueryParameter("lng", String.valueOf(location.getLongitude()));
		}
		Message msg = Message.obtain();
		msg.what = 2;
		try {
			String answer = read(HttpUtil.requestGet(url.build().toString()));
			AdEntity data = answer == null ? null : parseEntity(new JSONObject(answer));
			if (data != null && data.getMaterialList() != null && !data.getMaterialList().isEmpty()) {
				mData = data;
				mDownloadTrack = data.getDst();
				int rt = data.getRt() == null ? 0 : Integer.parseInt(data.getRt());
				if (rt > 0) {
					refreshTime = rt;
				}
				Bundle bundle = new Bundle();
				bundle.putString("ad_type", data.getType());
				bundle.putSerializable("ad_material", data.getMaterialList().get(0));
				msg.setData(bundle);
				msg.what = 1;
			}
		} catch (JSONException e) {
			LogUtil.addErrorLog("ad answer error:" + e.toString());
		} catch (NumberFormatException e) {
			LogUtil.addErrorLog("ad answer error:" + e.toString());
		}
		mConHandler.sendMessage(msg);
	}

	private static String read(InputStream in) {
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			LogUtil.addErrorLog("read error:" + e.toString());
			return null;
		} finally {
			Utils.closeStream(in);
		}
	}

	private static AdEntity parseEntity(JSONObject json) throws JSONException {
		AdEntity data = new AdEntity();
		data.setRt(Utils.getJsonValue(json, "rt"));
		data.setMpp(Utils.getJsonValue(json, "mpp"));
		data.setNeedReset(Utils.getJsonValue(json, "needReset"));
		data.setAdCid(Utils.getJsonValue(json, "adCid"));
		data.setClickUrl(Utils.getJsonValue(json, "clickUrl"));
		data.setLng(Utils.getJsonValue(json, "lng"));
		data.setLat(Utils.getJsonValue(json, "lat"));
		data.setType(Utils.getJsonValue(json, "type"));
		data.setAid(Utils.getJsonValue(json, "aid"));
		data.setAdMid(Utils.getJsonValue(json, "adMid"));
		data.setGuid(Utils.getJsonValue(json, "guid"));
		data.setConfirmX(Utils.getJsonValue(json, "confirmX"));
		data.setConfirmY(Utils.getJsonValue(json, "confirmY"));
		data.setConfirmWidth(Utils.getJsonValue(json, "confirmWidth"));
		data.setConfirmHeight(Utils.getJsonValue(json, "confirmHeight"));
		data.setDst(Utils.getJsonValue(json, "dst"));
		data.setOpenSys(json.optBoolean("isOpenSys", false));
		data.setIspad(json.optString("ispad", ""));
		ArrayList<AdMaterial> materials = new ArrayList<AdMaterial>();
		JSONArray materialList = json.optJSONArray("materialList");
		for (int i = 0; materialList != null && i < materialList.length(); i++) {
			JSONObject m = materialList.getJSONObject(i);
			AdMaterial material = new AdMaterial();
			material.setcPath(Utils.getJsonValue(m, "cPath"));
			material.setcTargetUrl(Utils.getJsonValue(m, "cTargetUrl"));
			material.setcUrl(Utils.getJsonValue(m, "cUrl"));
			material.setcType(Utils.getJsonValue(m, "cType"));
			material.setcWidth(Utils.getJsonValue(m, "cWidth"));
			material.setcHeight(Utils.getJsonValue(m, "cHeight"));
			material.setcLayout(Utils.getJsonValue(m, "cLayout"));
			material.setcHtmlData(Utils.getJsonValue(m, "cHtmlData"));
			material.setIsMraid(m.optBoolean("isMraid", false));
			material.setTrans(m.optBoolean("isTrans", true));
			materials.add(material);
		}
		data.setMaterialList(materials);
		HashMap<String, AdTrack> tracks = new HashMap<String, AdTrack>();
		JSONObject trackList = json.optJSONObject("trackList");
		if (trackList != null) {
			Iterator<String> codes = trackList.keys();
			while (codes.hasNext()) {
				String code = codes.next();
				JSONArray urls = trackList.getJSONArray(code);
				AdTrack track = new AdTrack();
				for (int i = 0; i < urls.length(); i++) {
					track.getUrls().add(urls.getString(i));
				}
				tracks.put(code, track);
			}
		}
		data.setTrackList(tracks);
		return data;
	}

	/**
	 * Reports event type of the ad to the track server and the ad's own track addresses, on the
	 * track thread.
	 */
	final void SendTrack(int type) {
		synchronized (this) {
			if (mTrackThread == null) {
				mTrackThread = new TrackHandlerThread(this, "TrackHandlerThread");
				mTrackThread.start();
				mTrackHandler = new Handler(mTrackThread.getLooper(), mTrackThread);
			}
			mTrackHandler.sendEmptyMessage(type);
		}
	}

	final void sendServerTrack(int type) {
		AdEntity data = mData;
		AdInitData initData = AdManager.getInitData(mContext);
		Uri.Builder url = Uri.parse(initData.getTrackUrl()).buildUpon()
				.appendQueryParameter("type", String.valueOf(type))
				.appendQueryParameter("aid", keyCode)
				.appendQueryParameter("pk", initData.getPk());
		if (data != null) {
			appendIfSet(url, "adCid", data.getAdCid());
			appendIfSet(url, "adMid", data.getAdMid());
			appendIfSet(url, "guid", data.getGuid());
		}
		appendIfSet(url, "pst", pst);
		appendIfSet(url, "dts", dts);
		Utils.closeStream(HttpUtil.requestGet(url.build().toString()));
	}

	private static void appendIfSet(Uri.Builder url, String name, String value) {
		if (value != null) {
			url.appendQueryParameter(name, value);
		}
	}

	final void sendThdTrack(int type) {
		AdEntity data = mData;
		if (data == null || data.getTrackList() == null) {
			return;
		}
		AdTrack track = data.getTrackList().get(String.valueOf(type));
		if (track != null) {
			for (String url : track.getUrls()) {
				Utils.closeStream(HttpUtil.requestGet(url));
			}
		}
	}

	/**
	 * The page bridge's addbookmark: a home-screen shortcut.
	 */
	final void addbaseBookmark(String json) {
		new ShortcutInstallThread(this, json).start();
	}
}
