/*
 * Uploads data held in OfflineDataStore in a single run. It opens the store on the given activity
 * and reads it. When the data is non-empty, it posts appid, the data and an "nid" field to a host
 * picked at random by buildSendUrl. The "nid" field is appId, data and a fixed key string,
 * converted with AdsmogoInformationFlowUtil.convertToHex. A 200 response clears the store, and the
 * store is closed at the end of a run that throws no IOException.
 */
package hugh.android.app.adsmogo.informationflow.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class OfflineDataSender implements Runnable {

	/**
	 * Held strongly and used only as the context for opening the store; run returns at once if it
	 * is null.
	 */
	private Activity activity;
	private String appId;

	public OfflineDataSender(Activity activity,String appId) {
		this.activity = activity;
		this.appId=appId;
	}
	
	/**
	 * build send off-line url, picking one of the request domains at random
	 */
	private static String buildSendUrl(){
		String url = "";
		int serverCount = AdsmogoRequestDomain.getDomainList().size();
		Random random = new Random();
		double rd = random.nextDouble();
		rd = rd * serverCount;
		int curUrl = (int) rd;
		url = "http://cfg." + AdsmogoRequestDomain.getDomainPrefix() + AdsmogoRequestDomain.getDomainList().get(curUrl) + AdsmogoRequestDomain.urlSuffix;
		return url;
	}

	@Override
	public final void run() {
		L.i("AdsMOGO SDK", "SendOfflineData ..");
		Activity localActivity = this.activity;
		
		if (localActivity==null){
			L.e("AdsMOGO SDK", "activity is null");
			return ;
		}
		
		OfflineDataStore localOfflineDataStore;
		try {
			localOfflineDataStore = new OfflineDataStore();
			localOfflineDataStore.open(localActivity);
			String str1 = localOfflineDataStore.readData();
			if (!TextUtils.isEmpty(str1)) {
				L.v("AdsMOGO SDK", "offline data>" + str1);
				String str2 = appId + str1
						+ "YOUR_SECRET_KEY";
				str2 = AdsmogoInformationFlowUtil.convertToHex(str2);
				// Each buildSendUrl call picks its own random host, so the URL logged here and the
				// one posted next are chosen separately.
				L.v("AdsMOGO SDK", "send Offline Data url>>>"+buildSendUrl());
				HttpPost localHttpPost = new HttpPost(buildSendUrl());
				HttpParams params=new BasicHttpParams();
				// Connect and read each wait up to 20 seconds, and the call blocks on network I/O,
				// so run belongs on a worker thread.
				int timeoutConnection=20000;
				HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
				int timeoutSocket=20000;
				HttpConnectionParams.setSoTimeout(params, timeoutSocket);
				HttpClient client=new DefaultHttpClient(params);
				List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				paramsList.add(new BasicNameValuePair("appid", appId));
				paramsList.add(new BasicNameValuePair("data", str1));
				paramsList.add(new BasicNameValuePair("nid", str2));
				localHttpPost.setEntity(new UrlEncodedFormEntity(paramsList,"UTF-8"));
				HttpResponse localHttpResponse = client.execute(localHttpPost);
				// Only a 200 status clears the stored data; any other status keeps it for a later
				// attempt.
				if (localHttpResponse.getStatusLine().getStatusCode()==200) {
					 Log.d("AdsMOGO SDK", "Data Backup Success");
					 if (localOfflineDataStore.clearData()) {
						 Log.d("AdsMOGO SDK", "Data Clear");
					 }
				}
			} else {
				L.d("AdsMOGO SDK", "No off-line data");
			}
			localOfflineDataStore.close();
		} catch (IOException localIOException) {
			Log.e("AdsMOGO SDK", "Caught IOException in Send Data", localIOException);
		}
	}
}
