/*
 * Requests downloadUrl through AdsmogoNetWorkHelper.getStatusCodeByGetType and passes the status
 * code, together with packageName, to L.d; the code is neither returned nor kept.
 */
package hugh.android.app.adsmogo.controller.service;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

final class UrlStatusTask implements Runnable {

	private String packageName;

	private String downloadUrl;

	public UrlStatusTask(String downloadUrl, String packageName) {

		this.packageName = packageName;

		this.downloadUrl = downloadUrl;

	}

	@Override
	public final void run() {
		AdsmogoNetWorkHelper helper = new AdsmogoNetWorkHelper();
		int httpStatusCode = helper.getStatusCodeByGetType(downloadUrl);
		L.d("AdsMOGO SDK", "durlSpection ResponseCode is " + httpStatusCode + "  " + packageName);

	}

}
