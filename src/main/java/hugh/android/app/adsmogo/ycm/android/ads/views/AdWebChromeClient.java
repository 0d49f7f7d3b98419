/*
 * Turns page-side JavaScript prompts from the ad web view into native dialogs built on the web
 * view's context. A geolocation request shows a dialog whose two buttons answer the WebView
 * callback with allow or deny. A JavaScript alert shows a one-button dialog that confirms the
 * pending result through JsAlertOkListener.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Webchromeclient 监听
 * 能接受到js的交互信息
 */
final class AdWebChromeClient extends WebChromeClient {
	/**
	 * Owning ad view; only its context is read here, to build the dialogs.
	 */
	private AdWebView webView;

	AdWebChromeClient(AdWebView adWebView){
		webView = adWebView;
	}
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		final String requestOrigin = origin;
		final GeolocationPermissions.Callback permissionCallback = callback;
		AlertDialog.Builder builder = new AlertDialog.Builder(webView.context)
				.setTitle(requestOrigin)
				.setMessage("请求获取您的位置信息")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The third argument false means the decision is not retained, so the page
						// is asked again on its next request.
						permissionCallback.invoke(requestOrigin, true, false);
					}
				})
				.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionCallback.invoke(requestOrigin, false, false);
					}
				});
		// Not cancelable, so the user must press one of the buttons and the permission callback
		// always gets an answer.
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Js交互，警告
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(webView.context)
				.setTitle(message).setPositiveButton("确定", new JsAlertOkListener(result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Returning true tells WebView the alert is handled here, so it shows no dialog of its own
		// and waits for result.confirm() from the button.
		return true;
	}
}
