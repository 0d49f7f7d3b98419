/*
 * Finishes the expand flow once the expanded ad's web view has loaded. It requires the handler's
 * context to be an Activity that is not finishing. It then sets and announces the MRAID expanded
 * state on expandedAdView, shows a new ExpandWebDialog or updates the one already showing with the
 * task's dialog options, and updates the orientation. Any failure, including the two context
 * checks, is caught and only printed, so no dialog appears.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil.STATES;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

/**
 * Expand加载完成监听
 * Expand webview已经加载完成。显示expandedAdView到ExpandWebDialog。
 */
final class ExpandLoadListener implements AdWebViewLoadedListener {
	/**
	 * Gives access to expandTask, whose handler holds the context, the expanded view and the
	 * dialog.
	 */
	private ExpandHost host;
	ExpandLoadListener(ExpandHost expandHost){
		host = expandHost;
	}
	@Override
	public void onWebViewLoadFinished() {
		try {
			if (host.expandTask.handler.mContext instanceof Activity) {
				Activity activity = (Activity) host.expandTask.handler.mContext;
				if (activity.isFinishing()) {
					LogUtil.addErrorLog("mcontext instanceof Activity is finishing");
					throw new Exception("mcontext instanceof Activity is finishing");
				}
			}else{
				LogUtil.addErrorLog("context must instanceof Activity");
				throw new Exception("context must instanceof Activity");
			}

			host.expandTask.handler.expandedAdView.getMraidInterface().setState(STATES.expanded);
			host.expandTask.handler.expandedAdView.getMraidInterface().fireStateChangeEvent(STATES.expanded);
			// A dialog already on screen takes the new options instead of a second dialog being
			// opened.
			if (host.expandTask.handler.exPandDialog != null && host.expandTask.handler.exPandDialog.isShowing()) {
				host.expandTask.handler.exPandDialog.setDialogOptions(host.expandTask.dialogOptions);
			}else{
				host.expandTask.handler.exPandDialog = new ExpandWebDialog(host.expandTask.handler.mContext, host.expandTask.handler.expandedAdView, host.expandTask.dialogOptions);
				host.expandTask.handler.exPandDialog.setDialogOptions(host.expandTask.dialogOptions);
				host.expandTask.handler.exPandDialog.show();
			}
			host.expandTask.handler.updateOrientation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
