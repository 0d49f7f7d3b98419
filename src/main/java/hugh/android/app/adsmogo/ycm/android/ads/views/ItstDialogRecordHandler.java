/*
 * Passes each message's what code, as a decimal string, to the ItstDialog web view's loadRecord;
 * messages are dropped while the web view is null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.os.Handler;
import android.os.Message;

final class ItstDialogRecordHandler extends Handler {
	private ItstDialog dialog;
	ItstDialogRecordHandler(ItstDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(dialog.mWebView!=null){
			dialog.mWebView.loadRecord(String.valueOf(msg.what));
		}
	}
}
