/*
 * Polls the device's active network once a minute on a background thread and calls the listener
 * once it reports available.
 */
package hugh.android.app.adsmogo.natives.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import hugh.android.app.adsmogo.natives.util.L;

final class NetworkJudgeTask implements Runnable {

	private Context context;
	private NetworkListener listener;

	public NetworkJudgeTask(Context mContext, NetworkListener listener) {
		context = mContext;
		this.listener = listener;
	}

	public final void run() {
		boolean networkResult = false;
		// The loop ends only when the network is available or an exception breaks it, including an
		// interruption during the sleep.
		while (!networkResult) {
			try {
				if (context != null) {
					ConnectivityManager ConnMgr = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = ConnMgr.getActiveNetworkInfo();
					if (networkInfo != null) {
						networkResult = networkInfo.isAvailable();
					} else {
						networkResult = false;
					}
				} else {
					// A null context never reports available, so the task keeps sleeping and
					// retrying.
					networkResult = false;
				}
				L.v("AdsMOGO SDK", "networkResult is " + networkResult);
				if (!networkResult) {
					Thread.sleep(60000);
				} else {
					// Runs on the polling thread, not the caller's thread.
					listener.onNetworkAvailable();
				}
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "JudgeNetworkRunnable error", e);
				break;
			}
		}
	}
}
