/*
 * Positive button of the emulator dialog in BaiduJsonAdapter. It only cancels the dialog and has
 * no effect on the request.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.content.DialogInterface;

final class JsonConfirmListener implements DialogInterface.OnClickListener {
	final BaiduJsonAdapter adapter;

	JsonConfirmListener(BaiduJsonAdapter baiduJsonAdapter) {
		adapter = baiduJsonAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
