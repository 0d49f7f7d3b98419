/*
 * Requests a banner ad on a worker thread. It reads AdSpaceId and PublisherId from the ration
 * key's JSON and formats the request URL with them, the encoded user agent and the IMEI. It then
 * issues a GET with timeouts. A 200 reply whose body contains an img tag goes through the host's
 * scheduler, SmaatoHtmlRenderScheduler and SmaatoHtmlRenderTask to renderHtml; most other outcomes
 * call notifyResult(false, null).
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;

import hugh.android.app.adsmogo.model.obj.Ration;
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

final class SmaatoAdFetcher implements Runnable {
	private SXmXaXaXtXoAdapter adapter;
	private SXmXaXaXtXoAdapter host;
	private Ration ration;

	public SmaatoAdFetcher(SXmXaXaXtXoAdapter host, SXmXaXaXtXoAdapter adapter,
			Ration ration) {
		// The first argument is stored in adapter and the second in host. adapter supplies the
		// context, user agent and scheduler, while host is passed on and is the one that finally
		// receives renderHtml.
		this.adapter = host;
		this.host = adapter;
		this.ration = ration;
	}

	@Override
	public final void run() {
		// Without a context nothing is requested and no result is notified.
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
				String imei;
				imei = GetUserInfo.getImei(this.adapter.context);

				url = String.format(SXmXaXaXtXoAdapter.requestUrlFormat,
						new Object[] {keyOne, keyTwo, useragent, imei });
			} else {
				this.adapter.notifyResult(false, null);
				L.e("AdsMOGO SDK", "Smaato key is null");
				return;
			}
		} catch (Exception ex) {
			this.adapter.notifyResult(false, null);
			L.e("AdsMOGO SDK", "Smaato parse JSON or Stringformat err :"
					+ ex);
			return;
		}
		try {
			HttpClient client = null;
			BasicHttpParams httpParams = new BasicHttpParams();
			// TIMEOUT_TIME bounds both connecting and each socket read.
			HttpConnectionParams.setConnectionTimeout(httpParams,
					SXmXaXaXtXoAdapter.TIMEOUT_TIME);
			HttpConnectionParams.setSoTimeout(httpParams,
					SXmXaXaXtXoAdapter.TIMEOUT_TIME);
			client = new DefaultHttpClient(httpParams);

			if (TextUtils.isEmpty(url)) {
				this.adapter.notifyResult(false, null);
				L.e("AdsMOGO SDK", "Smaato url isnull");
				return;
			}
			HttpGet get = new HttpGet(url);
			get.addHeader("User-Agent", this.adapter.userAgent);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				String html = EntityUtils.toString(response.getEntity());
				L.v("AdsMOGO SDK", ">>>html>" + html);
				// A 200 body without "<img" counts as no ad.
				if (!html.contains("<img")) {
					this.adapter.notifyResult(false, null);
					return;
				}
				TaskScheduler scheduler = this.adapter.host.getScheduler();
				// With a null scheduler the method returns and no result is notified.
				if (scheduler != null)
					scheduler.schedule(new SmaatoHtmlRenderScheduler(
							this.adapter, this.host, html), 0L,
							TimeUnit.SECONDS);
				return;
			}
			this.adapter.notifyResult(false, null);
			L.e("AdsMOGO SDK", "smaato StatusCode is"
					+ response.getStatusLine().getStatusCode());
		} catch (Exception ex) {
			this.adapter.notifyResult(false, null);
			L.e("AdsMOGO SDK", "Smaato request err:" + ex);
			return;
		}
	}
}
