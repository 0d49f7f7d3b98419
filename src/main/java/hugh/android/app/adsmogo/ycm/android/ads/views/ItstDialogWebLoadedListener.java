/*
 * Runs when the ItstDialog's page finishes loading. It first tells the dialog's own loaded
 * listener, then rebuilds the dialog options. When those options set customClose to false, it
 * shows the built-in close button. For MRAID material the options come from the bundle held by the
 * web view's JavaScript interface; otherwise getOptions receives null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.io.IOException;
import java.io.InputStream;

final class ItstDialogWebLoadedListener implements AdWebViewLoadedListener{
	private ItstDialog dialog;
	ItstDialogWebLoadedListener(ItstDialog dialog){
		this.dialog = dialog;
	}
	public final void onWebViewLoadFinished() {
		if (dialog.mAdWebLoadedListener != null) {
			dialog.mAdWebLoadedListener.onWebViewLoadFinished();
		}
		Bundle bundler = null;
		if (dialog.mAdMaterial.isMraid()) {
			bundler = dialog.mWebView.getJavascriptInterface().getItstBundler();
		}
		// mOptions is replaced here, and ItstDialogClickListener later reads its dismissRunnable.
		dialog.mOptions = dialog.getOptions(bundler);
		// A null customClose is neither true nor false, so the button stays as it was.
		if (dialog.mOptions != null && dialog.mOptions.customClose != null && !dialog.mOptions.customClose) {
			Bitmap bitmap = Utils.loadAssetsBitmap(dialog.mContext, "ycm_mraid_close.png");
			// Loading through Utils comes first; only on null is the stream from AdsmogoUtilTool
			// decoded, and that stream is closed in every case.
			if (bitmap == null) {
				InputStream in = AdsmogoUtilTool.openAssetStream(dialog.mContext, "ycm_mraid_close.png");
				try {
					bitmap = Utils.convertStreamToBitmap(in);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					Utils.closeStream(in);
				}
			}
			// If both loads fail, the button is still made visible, with a null bitmap.
			dialog.mCloseButton.setVisibility(View.VISIBLE);
			dialog.mCloseButton.setImageBitmap(bitmap);
			dialog.mCloseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			dialog.mCloseButton.requestLayout();
		}
	}
}
