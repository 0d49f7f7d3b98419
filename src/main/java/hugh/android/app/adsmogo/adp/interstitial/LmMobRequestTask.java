/*
 * Background job that requests one ad from the network's JSON API, turns the parsed ad into a
 * small HTML snippet and posts it to the adapter's handler. It needs the adapter's helper to still
 * hold an Activity. It builds the URL from the adapter's static template and the spare ration's
 * key, then runs an Apache HttpClient GET bounded by the adapter timeout. A lost activity
 * reference or a non-200 HTTP status reports onLoadResultWithoutAdapterCountAdd. A collected
 * Activity, a bad JSON status or an exception reports onLoadFailed. On success it calls
 * parseAdData and posts a loader.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class LmMobRequestTask implements Runnable
{
	private LmMobInterstitialAdapter adapter;
	/**
	 * Ration whose key fills the key slot of the URL; it is kept apart from adapter.ration, which
	 * is read later for the ad's type and URLs.
	 */
	private Ration	benzAdapterSpare;
	
	public LmMobRequestTask(LmMobInterstitialAdapter adapter, Ration benzAdapterSpare) {
		this.adapter = adapter;
		this.benzAdapterSpare = benzAdapterSpare;
	}

	@Override
	public final void run() {
		String account = "publisher@mediation.example";
		BasicHttpParams httpParams;
		HttpClient httpClient;
		String url = null;
		// A missing reference and a collected Activity are reported through different adapter
		// calls.
		WeakReference<Activity> atyReference = adapter.helper.getActivityReference();
		if (null == atyReference) {
			adapter.onLoadResultWithoutAdapterCountAdd(false);
			return;
		}
		Activity activity = atyReference.get();
		if (null == activity) {
			adapter.onLoadFailed(false);
			return;
		}
		try {
			String requestStr = LmMobInterstitialAdapter.requestStr;
			String uuid = GetUserInfo.getLmMobUID(activity);
			String packname = GetUserInfo.getPackageName(activity);
			// 0d is passed as a double, so the matching conversion must accept one; otherwise
			// String.format throws and the catch below handles it.
			url = String.format(LmMobInterstitialAdapter.urlTemplate, account,
					benzAdapterSpare.key, packname, uuid, 0d, adapter.adType, requestStr,
					adapter.adWidth, adapter.adHeight);
			
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "LmMob parse JSON or Stringformat err :" + e);
			// url stays null after this, so the request block below is skipped and the task ends.
			adapter.onLoadFailed(false);
		}
		if (null != url) {
			try {
				httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams,LmMobInterstitialAdapter.TIMEOUT_TIME);
				HttpConnectionParams.setSoTimeout(httpParams,LmMobInterstitialAdapter.TIMEOUT_TIME);

				httpClient = new DefaultHttpClient(httpParams);
				if (!TextUtils.isEmpty(url)) {
					HttpGet httpRequest = new HttpGet(url);
					HttpResponse httpResponse = httpClient.execute(httpRequest);

					if (httpResponse.getStatusLine().getStatusCode() == 200) {

						HttpEntity entity = httpResponse.getEntity();
						String targetStr = EntityUtils.toString(entity);
						JSONObject jsonObject = new JSONObject(targetStr);
						
						// The body carries its own statuscode, so an HTTP 200 with any other
						// statuscode is still a failure; a body that is not JSON or lacks the
						// field throws into the outer catch.
						int jsonStatusCode = jsonObject.getInt("statuscode");

						if (jsonStatusCode == 200) {
							if (targetStr != null) {
								// The raw body is handed to the adapter before adapter.ration is
								// read below.
								adapter.parseAdData(targetStr);
							}
	
							Handler handler = adapter.helper.getHandler();
							if (null == handler) {
								// Without a handler the task returns without reporting any result.
								return;
							}
	
							if (null != adapter.ration) {
								// Every snippet starts with a UTF-8 meta tag and a reset style; an
								// ad type other than 2, 3 or 8 leaves only this header, which is
								// still posted.
								String responseString = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>";
								switch (adapter.ration.getType()) {
								// Fixed 320x50 image linked to the click URL; both URLs are
								// HTML-escaped, and a null URL becomes empty.
								case 2:// 图片
									responseString += String
											.format("<a href='%s'><img width='320' height='50' src='%s'></img></a>",
													htmlEncode(adapter.ration
															.getClickurl()),
															htmlEncode(adapter.ration
															.getImgurl()));
									break;
								// Text centred in a 320x50 box and linked to the click URL.
								case 3:// 文字
									responseString += String
											.format("<a href='%s'><div style='width:320px;height:50px;'><p style='line-height:50px;text-align:center'>%s</p></div></a>",
													htmlEncode(adapter.ration
															.getClickurl()),
															htmlEncode(adapter.ration
															.getTxt()));
									break;
								// The same image link stretched to 100% in both directions; the
								// percentages are passed as arguments because a bare % inside the
								// format string would be read as a conversion.
								case 8:
									responseString += String
											.format("<a href='%s'><img width='%s' height='%s' src='%s'></img></a>",
													htmlEncode(adapter.ration
															.getClickurl()),
													"100%","100%",htmlEncode(adapter.ration.getImgurl()));
									break;
								default:
									break;
								}
								handler.post(new LmMobHtmlLoader(adapter, responseString));
							}
						} else {
							L.e("AdsMOGO SDK","LmMob request statuscode:"+jsonStatusCode);
							adapter.onLoadFailed(false);
						}
						// Both outcomes of the JSON status end the task here; the catch below
						// covers network, parsing and formatting errors.
						return;
					} else {
						L.e("AdsMOGO SDK","LmMob request StatusCode:"+httpResponse.getStatusLine().getStatusCode());
						adapter.onLoadResultWithoutAdapterCountAdd(false);
						return;
					}

				}

			} catch (Exception e) {
				adapter.onLoadFailed(false);
				L.e("AdsMOGO SDK","LmMob request err:"+e);
				return;
			}
		}
	}

	/**
	 * Escapes a value for HTML text or attributes; null becomes an empty string, so String.format
	 * never prints the word null.
	 */
	private static String htmlEncode(String value) {
		return value == null ? "" : TextUtils.htmlEncode(value);
	}
	
}
