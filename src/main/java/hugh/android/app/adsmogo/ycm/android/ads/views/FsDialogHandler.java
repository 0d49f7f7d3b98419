/*
 * Handles messages for the full-screen dialog's web view: what 0 calls loadSupportSensor and what
 * 1 calls loadSdkInfo. Any other code, or a null web view, does nothing.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.os.Handler;
import android.os.Message;

final class FsDialogHandler extends Handler {
	private FsDialog dialog;
	FsDialogHandler(FsDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void handleMessage(Message msg) {
		if(msg.what==0){
			if(dialog.mWebView!=null){
				dialog.mWebView.loadSupportSensor();
			}
		}else if(msg.what==1){
			if(dialog.mWebView!=null){
				dialog.mWebView.loadSdkInfo();
			}
		}
		super.handleMessage(msg);
	}
}
