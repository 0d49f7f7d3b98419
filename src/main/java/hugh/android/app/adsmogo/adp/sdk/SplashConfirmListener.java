/*
 * Positive button of the emulator dialog in BaiduSplashAdapter. Pressing it only cancels the
 * dialog and leaves the splash request unchanged.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.content.DialogInterface;

final class SplashConfirmListener implements DialogInterface.OnClickListener {
	final BaiduSplashAdapter adapter;

	SplashConfirmListener(BaiduSplashAdapter baiduSplashAdapter) {
		adapter = baiduSplashAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
