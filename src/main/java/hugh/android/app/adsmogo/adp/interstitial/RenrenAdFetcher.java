/*
 * Fetches an interstitial ad on a worker thread. run builds request parameters through the adapter
 * and posts them as a form. It parses the JSON reply into the adapter's adData, adWidth and
 * adHeight, then posts a display task to the ad view's handler. Each failure stage reports its own
 * error through a static RenrenInterstitialApiAdapter method and stops.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;

import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class RenrenAdFetcher implements Runnable {
	private RenrenInterstitialApiAdapter adapter;
	private String adSpace;
	private String publisherId;

	public RenrenAdFetcher(RenrenInterstitialApiAdapter adapter, String adSpace,
			String publisherId) {
		this.adapter = adapter;
		this.adSpace = adSpace;
		this.publisherId = publisherId;
	}

	/**
	 * Returns true only when the reply's result is 1. Any other value, or a missing or mistyped
	 * field that makes the JSON getters throw, reports a parse error and returns false, so run
	 * must not report again.
	 */
	private boolean parseAdJson(String content) {
		if (content == null) {
			L.e("AdsMOGO SDK", "renren API parseAdJson json is null");
			return false;
		}
		boolean ret = true;
		try {
			JSONObject jobj = new JSONObject(content);
			int token = jobj.getInt("result");
			if (token == 1) {
				this.adapter.adData = jobj.getString("data");
				this.adapter.adWidth = jobj.getInt("view_width");
				this.adapter.adHeight = jobj.getInt("view_height");
			} else {
				L.i("AdsMOGO SDK", "renren API ad is 0");
				RenrenInterstitialApiAdapter.reportParseError(this.adapter,
						false);
				ret = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			RenrenInterstitialApiAdapter.reportParseError(this.adapter,
					false);
			ret = false;
		}
		return ret;
	}

	@Override
	public final void run() {
		L.i("AdsMOGO SDK", "renren API request Ad");
		String params = this.adapter.buildParams(this.adSpace, this.publisherId);
		L.d("AdsMOGO SDK", "data:" + params);
		if (params == null) {
			L.e("AdsMOGO SDK", "renren API params data is null");
			RenrenInterstitialApiAdapter.reportParamsError(this.adapter, false);
			return;
		}
		ArrayList params_list = new ArrayList();
		params_list.add(new BasicNameValuePair("data", params));
		params_list.add(new BasicNameValuePair("sid", "RENREN_SID_PLACEHOLDER"));

		String content = this.adapter.postForm(
				"http://mob.jebe.renren.com/prime/getFull", params_list);
		L.d("AdsMOGO SDK", "content:" + content);
		if (content == null) {
			RenrenInterstitialApiAdapter.reportRequestError(this.adapter, false);
			return;
		}
		if (parseAdJson(content)) {
			Handler handler = this.adapter.adView.getHandler();
			// getHandler returns null while the view is not attached to a window; the ad then
			// cannot be shown, so a display error is reported instead.
			if (handler != null)
				handler.post(new RenrenInterstitialDisplayTask(this.adapter));
			else
				RenrenInterstitialApiAdapter
						.reportDisplayError(this.adapter, false);
		}
	}
}
