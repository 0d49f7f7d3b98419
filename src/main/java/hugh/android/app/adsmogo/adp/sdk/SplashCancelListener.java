/*
 * Negative button of the emulator dialog in BaiduSplashAdapter. Pressing it only cancels the
 * dialog.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.content.DialogInterface;

final class SplashCancelListener implements DialogInterface.OnClickListener {
	final BaiduSplashAdapter adapter;

	SplashCancelListener(BaiduSplashAdapter baiduSplashAdapter) {
		adapter = baiduSplashAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
