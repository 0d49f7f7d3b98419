/*
 * Dialog button handler bound to a BaiduInterstitialAdapter. A click only cancels the dialog.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.content.DialogInterface;

final class InterstitialCancelListener implements DialogInterface.OnClickListener {
	final BaiduInterstitialAdapter adapter;

	InterstitialCancelListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
		adapter = baiduInterstitialAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		
		dialoginterface.cancel();
	}
}
