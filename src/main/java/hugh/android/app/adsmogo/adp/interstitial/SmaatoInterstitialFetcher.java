/*
 * Requests an interstitial ad on a worker thread, sized for full screen. It reads AdSpaceId and
 * PublisherId from the ration key's JSON, sets the adapter's width and height, and picks an area
 * string by orientation. It then formats the request URL and issues a GET with timeouts. A 200
 * body containing an img tag passes through the host's scheduler and handler to renderHtml, and
 * each failure stage calls its own static report method.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;

import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class SmaatoInterstitialFetcher implements Runnable {
	private SXmXaXaXtXoInterstitialAdapter adapter;
	private SXmXaXaXtXoInterstitialAdapter host;
	private Ration ration;

	public SmaatoInterstitialFetcher(SXmXaXaXtXoInterstitialAdapter host, SXmXaXaXtXoInterstitialAdapter adapter,
			Ration ration) {
		// The first argument is stored in adapter and the second in host. adapter supplies the
		// context, sizes and scheduler, while host is passed on and ends up receiving renderHtml.
		this.adapter = host;
		this.host = adapter;
		this.ration = ration;
	}

	@Override
	public final void run() {
		// A null context returns before any report is made.
		if (this.adapter.context == null) {
			return;
		}
		String url = null;
		try {
			JSONObject json = new JSONObject(this.ration.key);
			String keyOne = json.getString("AdSpaceId");
			String keyTwo = json.getString("PublisherId");
			if ((!TextUtils.isEmpty(keyOne)) && (!TextUtils.isEmpty(keyTwo))) {
				String useragent = BannerApiAdapter.encode(this.adapter.userAgent);
				// Portrait is the default: 320 by 480 converted with the adapter's density, with
				// area "full_320x480". In landscape these become 480 by 320 and "full_480x320".
				// The sizes are set before the URL is built and stay set even if a later step
				// fails.
				this.adapter.width = AdsmogoScreenCalc.convertToScreenPixels(
						320, this.adapter.density);
				this.adapter.height = AdsmogoScreenCalc.convertToScreenPixels(
						480, this.adapter.density);
				String area = "full_320x480";
				if (AdsmogoScreenCalc
						.getScreenIsHorizontal(this.adapter.context)) {
					area = "full_480x320";
					this.adapter.width = AdsmogoScreenCalc
							.convertToScreenPixels(480, this.adapter.density);
					this.adapter.height = AdsmogoScreenCalc
							.convertToScreenPixels(320, this.adapter.density);
				}
				String imei;
				imei = GetUserInfo.getImei(this.adapter.context);

				url = String.format(SXmXaXaXtXoInterstitialAdapter.requestUrlFormat,
						new Object[] { keyOne, keyTwo, useragent, area, imei });
			} else {
				SXmXaXaXtXoInterstitialAdapter.reportKeyError(this.adapter, false);
				L.e("AdsMOGO SDK", "Smaato key is null");
				return;
			}
		} catch (Exception ex) {
			SXmXaXaXtXoInterstitialAdapter.reportParseError(this.adapter, false);
			L.e("AdsMOGO SDK", "Smaato parse JSON or Stringformat err :"
					+ ex);
			return;
		}
		try {
			HttpClient client = null;
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					SXmXaXaXtXoInterstitialAdapter.TIMEOUT_TIME);
			HttpConnectionParams.setSoTimeout(httpParams,
					SXmXaXaXtXoInterstitialAdapter.TIMEOUT_TIME);
			client = new DefaultHttpClient(httpParams);

			if (TextUtils.isEmpty(url)) {
				SXmXaXaXtXoInterstitialAdapter.reportUrlError(this.adapter, false);
				L.e("AdsMOGO SDK", "Smaato url isnull");
				return;
			}
			HttpGet get = new HttpGet(url);
			get.addHeader("User-Agent", this.adapter.userAgent);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				String html = EntityUtils.toString(response.getEntity());
				L.v("AdsMOGO SDK", ">>>html>" + html);
				// A reply without "<img" is treated as no ad.
				if (!html.contains("<img")) {
					SXmXaXaXtXoInterstitialAdapter.reportNoImageError(this.adapter, false);
					return;
				}
				TaskScheduler scheduler = this.adapter.host.getScheduler();
				// With no scheduler the method returns and nothing is reported.
				if (scheduler != null)
					scheduler.schedule(new SmaatoInterstitialRenderScheduler(
							this.adapter, this.host, html), 0L,
							TimeUnit.SECONDS);
				return;
			}
			SXmXaXaXtXoInterstitialAdapter.reportStatusError(this.adapter, false);
			L.e("AdsMOGO SDK", "smaato StatusCode is"
					+ response.getStatusLine().getStatusCode());
		} catch (Exception ex) {
			SXmXaXaXtXoInterstitialAdapter.reportRequestError(this.adapter, false);
			L.e("AdsMOGO SDK", "Smaato request err:" + ex);
			return;
		}
	}
}
