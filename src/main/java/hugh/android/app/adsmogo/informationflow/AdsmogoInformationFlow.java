/*
 * Entry point of the information-flow ad code. The constructor starts an offline-data thread and a
 * stats thread, and schedules an AdListLoader that fills adList and then calls onListLoaded.
 * Callers register an AdsmogoInformationFlowListener and call getAd, which reports an entry at
 * once or, if only its id is known, starts an AdInfoLoader to fetch it. postRequest and the two
 * parsers are the shared network and JSON helpers the loaders call back into, and the package
 * fields are read and written from those worker threads.
 */
package hugh.android.app.adsmogo.informationflow;

import android.app.Activity;
import android.text.TextUtils;

import hugh.android.app.adsmogo.informationflow.util.DeviceInfo;
import hugh.android.app.adsmogo.informationflow.util.L;
import hugh.android.app.adsmogo.informationflow.util.OfflineDataSender;
import hugh.android.app.adsmogo.natives.util.Scheduler;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdsmogoInformationFlow {

	/**
	 * Every callback site checks this field for null, so events that happen before a listener is
	 * set are dropped. The only exception is the list result, which onListLoaded replays.
	 */
	protected AdsmogoInformationFlowListener listener = null;
	Activity activity;
	String appId;
	
	/**
	 * Applies to both the connection timeout and the socket timeout in postRequest, 15 seconds
	 * each.
	 */
	private static int timeoutMillis = 1000 * 15;
	
	/**
	 * Replaced as a whole by AdListLoader, and null until then or when the list JSON fails to
	 * parse. AdInfoLoader overwrites single slots.
	 */
	InformationFlowList adList = null;

	boolean listLoaded = false;

	/** A listener set after the list has come still gets onSuccess or onError. */
	public synchronized void setAdsmogoInformationFlowListener(
			AdsmogoInformationFlowListener listener) {
		this.listener = listener;
		if (listLoaded) {
			onListLoaded();
		}
	}

	/**
	 * With a listener present, reports onSuccess only for a non-empty list, so a failed request, a
	 * null list and an empty list all give onError. Being synchronized with the setter means a
	 * listener set while the load finishes is not missed.
	 */
	synchronized void onListLoaded() {
		listLoaded = true;
		if (null != listener) {
			if (adList != null && adList.size() > 0) {
				listener.onSuccess();
			} else {
				listener.onError();
			}
		}
	}
	
	private final Scheduler executor = new Scheduler();

	/**
	 * All background work starts here. A listener set afterwards still receives the list result
	 * through the replay in the setter.
	 */
	public AdsmogoInformationFlow(Activity activity, String appId,
			int channelId, int adtype, int strategy, int shards,
			boolean isGetAd) {
		this.activity = activity;
		this.appId = appId;
		startTasks(activity, appId, channelId, adtype, strategy, shards, isGetAd);
	}

	private void startTasks(Activity activity, String appId,
			int channelId, int adtype, int strategy, int shards,
			boolean isGetAd){
		Activity topActivity = activity;
		try {
			while (topActivity.isChild()) {
				topActivity = topActivity.getParent();
			}
		} catch (Exception e) {}

		L.d("AdsMOGO SDK", "Welcome to use MogoInformationFlow SDK \n"
				+ "Your appId is " +appId);
		new Thread(new OfflineDataSender(this.activity, appId)).start();
		new Thread(new ActivityStatsTask(activity,appId)).start();

		executor.scheduleTask(new AdListLoader(this, activity, appId, channelId, adtype, strategy, shards,
				isGetAd), 0L, TimeUnit.SECONDS);
	}

	/**
	 * Posts the UUID and MAC values as UTF-8 form fields and returns the body on HTTP 200. Any
	 * other status or any exception is logged and gives null, which is why callers test the result
	 * with TextUtils.isEmpty.
	 */
	final String postRequest(String url) {
		String returnResult = null;
		BasicHttpParams httpParameters = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutMillis);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutMillis);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = null;

				httpPost = new HttpPost(url);

				ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
				String UUID = DeviceInfo.getImei(activity);
				String MAC = DeviceInfo.getMacAddress2(activity);
				if (!TextUtils.isEmpty(MAC)) {
					// Colons are removed, so "aa:bb:cc" becomes "aabbcc". A null or empty value is
					// sent unchanged.
					MAC = MAC.replaceAll(":", "");
				}
				nameValuePairs.add(new BasicNameValuePair("UUID", UUID));
				nameValuePairs.add(new BasicNameValuePair("MAC", MAC));
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							"UTF-8"));
					HttpResponse response = httpClient.execute(httpPost);
					if (response.getStatusLine().getStatusCode() == 200) {
						returnResult = EntityUtils.toString(response
								.getEntity());
					} else {
						L.e("AdsMOGO SDK",
								"informationFlow StatusCode :"
										+ response
												.getStatusLine()
												.getStatusCode());
					}
				} catch (Exception e) {
					L.e("AdsMOGO SDK",
							"httpRequesGetHtml err:" + e);
				}
		return returnResult;
	}
	
	/**
	 * Builds one InformationFlow per element of "ads", each stamped with the top-level ad_count.
	 * When isGetAd is false only adid is read and the entry stays unloaded. Any missing required
	 * field aborts the whole parse and returns null, so one bad ad discards the entire list.
	 */
	final InformationFlowList parseInformationFlowList(
			String informationFlow, boolean isGetAd) {

		InformationFlowList returnResult = new InformationFlowList();

		try {
			JSONObject jtCommends = new JSONObject(informationFlow);
			int ad_count = jtCommends.getInt("ad_count");
			JSONArray jtCommendsList = jtCommends.getJSONArray("ads");
			for (int i = 0; i < jtCommendsList.length(); i++) {

				InformationFlow info = new InformationFlow(activity, appId);

				JSONObject jtCommend = (JSONObject) jtCommendsList.get(i);

				info.setAdid(jtCommend.getString("adid"));
				info.setAd_count(ad_count);
				if (!isGetAd) {
					info.setIsgetAd(false);
				} else {
					info.setIsgetAd(true);
					int ad_type = jtCommend.getInt("ad_type");
					info.setAd_type(ad_type);
					info.setClickurl(jtCommend.getString("clk_url"));
					info.setWidth(jtCommend.getInt("w"));
					info.setHeight(jtCommend.getInt("h"));

					// Reads only the sub-object for the matching type, fetched with getString and
					// parsed again as JSON. An unknown ad_type leaves every content field null.
					if (ad_type == 1) {
						JSONObject jtImg = new JSONObject(jtCommend.getString("img"));
						info.setSrc(jtImg.getString("src"));
						info.setHdsrc(jtImg.getString("hdsrc"));
					} else if (ad_type == 7) {
						JSONObject jtGif = new JSONObject(jtCommend.getString("gif"));
						info.setSrc(jtGif.getString("src"));
						info.setHdsrc(jtGif.getString("hdsrc"));
					} else if (ad_type == 2) {
						JSONObject jtTxt = new JSONObject(jtCommend.getString("txt"));
						info.setText(jtTxt.getString("text"));
						info.setIcon(jtTxt.getString("icon"));
					} else if (ad_type == 6) {
						JSONObject jtHtml = new JSONObject(jtCommend
								.getString("html"));
						info.setSnippet(jtHtml.getString("snippet"));
					} else if (ad_type == 9) {
						JSONObject jtCustom = new JSONObject(jtCommend
								.getString("custom"));
						info.setContent(jtCustom.getString("content"));
					}

					// The tracking arrays are optional: a missing or unreadable array only nulls
					// that list and does not fail the ad.
					try {
						JSONArray imp_track = jtCommend.getJSONArray("imp_track");
						ArrayList<String> im_track = new ArrayList<String>();
						for (int j = 0; j < imp_track.length(); j++) {
							String im = imp_track.getString(j);
							im_track.add(im);
						}
						info.setImp_track(im_track);
					} catch (Exception e) {
						e.printStackTrace();
						info.setImp_track(null);
					}

					try {
						JSONArray clk_track = jtCommend.getJSONArray("clk_track");
						ArrayList<String> cl_track = new ArrayList<String>();
						for (int j = 0; j < clk_track.length(); j++) {
							String cl = clk_track.getString(j);
							cl_track.add(cl);
						}
						info.setClk_track(cl_track);
					} catch (Exception e) {
						e.printStackTrace();
						info.setClk_track(null);
					}
				}
				returnResult.add(info);
			}

		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"parseListJsonString Exception or not have ads " + e.getMessage());
			e.printStackTrace();
			returnResult = null;
		}
		
		return returnResult;
	}

	/**
	 * Picks a random index with nextInt(size), for example 0 to 4 for five entries. A loaded entry
	 * goes to onADSuccess at once on the calling thread and starts an AdShowReporter. An unloaded
	 * entry is fetched by AdInfoLoader, which reports on its own thread.
	 */
	public void getAd() {
		// The list may be missing because the load failed or because it has not finished yet, and
		// both cases give onADError.
		if (adList == null || adList.size() == 0) {
			L.e("AdsMOGO SDK",
					"mogo_Adlist is null or mogo_Adlist.size == 0");
			if (null != listener) {
				listener.onADError();
			}
			return;
		}

		int m = new Random().nextInt(adList.size());
		InformationFlow info = adList.getFlow(m);

		if (!info.isIsgetAd()) {
			new Thread(new AdInfoLoader(this, info, m)).start();
		} else {
			if (null != listener) {
				listener.onADSuccess(info);
			}
			String adId = info.getAdid();
			new Thread(new AdShowReporter(this, adId)).start();
		}

	}

	/**
	 * Works like getAd but uses the caller's index m, which must lie between 0 and size-1. A
	 * loaded ad is reported through AdShowReporterAlt instead.
	 */
	public void getAd(int m) {
		if (adList == null || adList.size() == 0) {
			L.e("AdsMOGO SDK",
					"mogo_Adlist is null or mogo_Adlist.size == 0");
			if (null != listener) {
				listener.onADError();
			}
			return;
		}

		InformationFlow info = adList.getFlow(m);
		if (!info.isIsgetAd()) {
			new Thread(new AdInfoLoader(this, info, m)).start();
		} else {
			if (null != listener) {
				listener.onADSuccess(info);
			}
			String adId = info.getAdid();
			new Thread(new AdShowReporterAlt(this, adId)).start();
		}

	}


	/**
	 * Parses the single-ad reply that AdInfoLoader receives, using the same field rules as the
	 * full branch of parseInformationFlowList. Returns null if a required field is missing.
	 */
	final InformationFlow parseInformationFlow(String informationFlow) {
		InformationFlow returnResult = new InformationFlow(activity, appId);
		try {
			JSONObject jtCommend = new JSONObject(informationFlow);
			returnResult.setAdid(jtCommend.getString("adid"));
			returnResult.setIsgetAd(true);

			int ad_type = jtCommend.getInt("ad_type");
			returnResult.setAd_type(ad_type);
			returnResult.setClickurl(jtCommend.getString("clk_url"));
			returnResult.setWidth(jtCommend.getInt("w"));
			returnResult.setHeight(jtCommend.getInt("h"));

			if (ad_type == 1) {
				JSONObject jtImg = new JSONObject(jtCommend.getString("img"));
				returnResult.setSrc(jtImg.getString("src"));
				returnResult.setHdsrc(jtImg.getString("hdsrc"));
			} else if (ad_type == 7) {
				JSONObject jtGif = new JSONObject(jtCommend.getString("gif"));
				returnResult.setSrc(jtGif.getString("src"));
				returnResult.setHdsrc(jtGif.getString("hdsrc"));
			} else if (ad_type == 2) {
				JSONObject jtTxt = new JSONObject(jtCommend.getString("txt"));
				returnResult.setText(jtTxt.getString("text"));
				returnResult.setIcon(jtTxt.getString("icon"));
			} else if (ad_type == 6) {
				JSONObject jtHtml = new JSONObject(jtCommend.getString("html"));
				returnResult.setSnippet(jtHtml.getString("snippet"));
			} else if (ad_type == 9) {
				JSONObject jtCustom = new JSONObject(jtCommend.getString("custom"));
				returnResult.setContent(jtCustom.getString("content"));

			}

			try {
				JSONArray imp_track = jtCommend.getJSONArray("imp_track");
				ArrayList<String> im_track = new ArrayList<String>();
				for (int i = 0; i < imp_track.length(); i++) {
					String im = imp_track.getString(i);
					im_track.add(im);
				}
				returnResult.setImp_track(im_track);
			} catch (Exception e) {
				e.printStackTrace();
				returnResult.setImp_track(null);
			}

			try {
				JSONArray clk_track = jtCommend.getJSONArray("clk_track");
				ArrayList<String> cl_track = new ArrayList<String>();
				for (int i = 0; i < clk_track.length(); i++) {
					String cl = clk_track.getString(i);
					cl_track.add(cl);
				}
				returnResult.setClk_track(cl_track);
			} catch (Exception e) {
				e.printStackTrace();
				returnResult.setClk_track(null);
			}

		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"parseInformationFlowJsonString Exception or not have ads " + e.getMessage());
			e.printStackTrace();
			returnResult = null;
		}

		return returnResult;
	}

}
