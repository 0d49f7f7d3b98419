package hugh.android.app.adsmogo.natives.statistics;

import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.util.L;

/**
 * 自身统计请求线程
 * 
 */
final class RequestCountThread extends Thread {
	
	RequestCountThread(String url, byte[] postData) {
		super();
		this.url = url;
		this.postData = postData;
	}

	private String url;
	private byte[] postData;

	/**
	 * Posts the batch once. No result is checked and nothing is retried.
	 */
	@Override
	public final void run() {
		L.d("AdsMOGO SDK", "sendRequestCompleteCount: url" + url);
		HttpHelper hp = new HttpHelper();
		hp.postData(url, postData);
	}
}
