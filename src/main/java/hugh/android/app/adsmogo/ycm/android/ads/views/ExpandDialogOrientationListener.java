/*
 * On an orientation change, resizes the expanded dialog to the display width and to the display
 * height minus the top of the window's visible frame. The main layout, the inner layout, the web
 * view and the dialog window all get that same size. The work runs under the dialog's oriObject
 * lock and is skipped while any of the three views is null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.graphics.Rect;

import hugh.android.app.adsmogo.ycm.android.ads.listener.AdOrientationChangeListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class ExpandDialogOrientationListener implements AdOrientationChangeListener {
	private ExpandWebDialog dialog;
	ExpandDialogOrientationListener(ExpandWebDialog dialog){
		this.dialog = dialog;
	}
	public final void onOrientationChanged(int orientation) {
		synchronized (dialog.oriObject) {
			LogUtil.addLog("expandDialog onOrientationChanged");
			if (dialog.mainLayout == null || dialog.mLayout == null || dialog.mWebView == null)
				return;
			Rect rect = new Rect();
			if(dialog.mContext instanceof Activity){
				((Activity)dialog.mContext).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
			}
			dialog.mScreenWidth = dialog.mDisplay.widthPixels;

			// rect.top stays 0 when the context is not an Activity, so the full height is used;
			// e.g. a 1920 display with a top of 72 gives 1848.
			dialog.mScreenHeight = dialog.mDisplay.heightPixels-rect.top;

			dialog.mainLayout.getLayoutParams().width = dialog.mScreenWidth;
			dialog.mainLayout.getLayoutParams().height = dialog.mScreenHeight;
			
			dialog.mLayout.getLayoutParams().width = dialog.mScreenWidth;
			dialog.mLayout.getLayoutParams().height = dialog.mScreenHeight;

			dialog.mWebView.getLayoutParams().width = dialog.mScreenWidth;
			dialog.mWebView.getLayoutParams().height = dialog.mScreenHeight;

			dialog.getWindow().setLayout(dialog.mScreenWidth, dialog.mScreenHeight);

		}
	}
}
