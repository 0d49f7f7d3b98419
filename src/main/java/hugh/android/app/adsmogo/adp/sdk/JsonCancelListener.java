/*
 * Negative button of the emulator dialog in BaiduJsonAdapter. It cancels the dialog, and the ad
 * request carries on.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.content.DialogInterface;

final class JsonCancelListener implements DialogInterface.OnClickListener {
	final BaiduJsonAdapter adapter;

	JsonCancelListener(BaiduJsonAdapter baiduJsonAdapter) {
		adapter = baiduJsonAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
