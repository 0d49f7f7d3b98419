/*
 * Sends a signed GET request to a counting endpoint and only logs the outcome. The three
 * constructor strings fill APIAdapter.countUrlFormat, and connect and read both use the adapter's
 * TIMEOUT_TIME.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

final class ApiCountRequestTask implements Runnable{
	
	private String first,second,third; 
	
	public ApiCountRequestTask(String first,String second,String third) {
	    this.first = first;
	    this.second = second;
	    this.third = third;
    }

	@Override
	public final void run() {
		 BasicHttpParams params = new BasicHttpParams();  
		 HttpConnectionParams.setConnectionTimeout(params, APIAdapter.TIMEOUT_TIME);  
		 HttpConnectionParams.setSoTimeout(params, APIAdapter.TIMEOUT_TIME); 
		 HttpClient httpClient=new DefaultHttpClient(params);
		 String bannerJsonUrl = String.format(APIAdapter.countUrlFormat, first,second,third);	
			if(TextUtils.isEmpty(bannerJsonUrl))
				return;
			L.i("AdsMOGO SDK", bannerJsonUrl);
			// Expects the formatted URL to contain a '?'. The part after the first one is the
			// query that gets signed.
			String[] urls = bannerJsonUrl.split("[?]");
			bannerJsonUrl = bannerJsonUrl.replace(" ", "%20");
			// The signature is built from the query as it was before spaces became %20 on the line
			// above. The query plus a fixed suffix goes through convertToHex and is sent in the
			// signature header.
			String tmps = urls[1] + "YOUR_API_SECRET";
			String sig = AdsmogoUtilTool.convertToHex(tmps);
			HttpGet httpRequest =new HttpGet(bannerJsonUrl);
			httpRequest.setHeader("MOGO_API_AUTHKEY", "mogo_sdk");
			httpRequest.setHeader("MOGO_API_SIGNATURE", sig);
			try {
				// Only status 200 is logged. Other statuses pass silently, and protocol or I/O
				// errors are only printed.
				HttpResponse httpResponse=httpClient.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode()==200){
					L.i("AdsMOGO SDK", "API count success");
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
