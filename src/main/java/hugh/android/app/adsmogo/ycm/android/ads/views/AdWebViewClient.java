/*
 * Drives the ad web view's page lifecycle and link handling. When a page finishes and the view
 * supports MRAID, it sends the placement type, device features, screen and max size, default
 * expand properties and the view's on-screen position to the MRAID interface. It then sets the
 * state, fires ready and marks the ad viewable. After that, and only on the first finish, it
 * notifies the loaded listeners and sets isLoaded. Clicked mailto, sms and tel links start system
 * intents from the web view's context, and every other URL is loaded back into the same view.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil.FEATURES;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil.STATES;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

import java.net.URLDecoder;

/**
 * AdWebViewClient监听
 */
final class AdWebViewClient extends WebViewClient {
	private AdWebView webView;

	AdWebViewClient(AdWebView adWebView) {
		webView = adWebView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (webView.supportMraid) {
			webView.mraidInterface.setPlacementType(webView.adPlacementType);
			// 设置插件支持
			webView.mraidInterface.setDeviceFeatures();
			// 视频插件
			if (webView.mraidInterface.getDeviceFeatures().isSupported(
					FEATURES.inlineVideo)) {
				// Window flags can only be set through an Activity; any other context just logs.
				if (webView.context instanceof Activity) {
					Activity activity = (Activity) webView.context;
					activity.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
							WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				} else {
					LogUtil.addLog("onPageFinished Video support enabled, but context is not an activity, so cannot adjust web view window properties for hardware acceleration");
				}
			}

			Rect frame = new Rect();
			// When the context is not an Activity, frame stays all zero, so frame.top is 0 and the
			// full metric height is used; e.g. heightPixels 1920 with a status bar top of 75 gives
			// a height of 1845.
			if (webView.context instanceof Activity) {
				((Activity) webView.context).getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(frame);
			}
			int screenWidth = webView.metrics.widthPixels;
			int screenHeight = webView.metrics.heightPixels - frame.top;
			// Custom expand size applies only when all three expand fields are set; otherwise
			// expand fills the usable screen with custom close "false". Integer.valueOf throws
			// NumberFormatException on non-numeric strings.
			if (webView.expandWidth != null && webView.expandHeight != null
					&& webView.expandUseCustomClose != null) {
				webView.mraidInterface.setDefaultExpandProperties(Integer.valueOf(webView.expandWidth),
						Integer.valueOf(webView.expandHeight), webView.expandUseCustomClose);
			} else {
				webView.mraidInterface.setDefaultExpandProperties(screenWidth, screenHeight,
						"false");
			}
			// 设置屏幕宽度
			webView.mraidInterface.setScreenSize(screenWidth, screenHeight);
			// 设置最大显示宽度
			webView.mraidInterface.setMaxSize(screenWidth, screenHeight);
			// 设置广告的宽度和长度
			int adWidth = webView.getWidth();
			int adHeight = webView.getHeight();
			int[] adLocation = new int[] { 0, 0 };
			webView.getLocationOnScreen(adLocation);
			int adX = adLocation[0];
			int adY = adLocation[1];
			webView.mraidInterface.setDefaultPosition(adX, adY, adWidth, adHeight);
			webView.mraidInterface.setCurrentPosition(adX, adY, adWidth, adHeight);
			// Whether otherWebLoadedListener is set decides whether the page starts in the
			// expanded or the default state.
			if (webView.otherWebLoadedListener == null) {
				webView.mraidInterface.setState(STATES.DEFAULT);
			} else {
				webView.mraidInterface.setState(STATES.expanded);
			}
			// Ready fires only after the sizes, position and state are set, so page scripts that
			// react to it see complete values.
			webView.mraidInterface.fireReadyEvent();
			webView.mraidInterface.setViewable(true);
			webView.mraidInterface.fireViewableChangeEvent(true);
		}

		// isLoaded makes the listeners fire once, even when later pages finish in this same view,
		// such as links loaded by shouldOverrideUrlLoading.
		if (!webView.isLoaded) {
			if (webView.mAdWebLoadedListener != null) {
				webView.mAdWebLoadedListener.onWebViewLoadFinished();
			}
			if (webView.otherWebLoadedListener != null) {
				webView.otherWebLoadedListener.onWebViewLoadFinished();
			}
			webView.isLoaded = true;
		}
		LogUtil.addLog("Banner webview onPageFinish");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtil.addLog("onPageStarted issupportMraid = " + webView.supportMraid);
	}

	/**
	 * 监听网页跳转
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The undecoded URL is kept because plain links and every failure path load the original,
		// not the decoded form.
		final String rawUrl = url;
		try {
			url = URLDecoder.decode(url, "UTF-8");
			Uri uri = Uri.parse(url);
			// getScheme() is null for a URL without a scheme; the resulting exception reaches the
			// outer catch, which loads the raw URL.
			if (uri.getScheme().equalsIgnoreCase("mailto")) {
				final MailTo mt = MailTo.parse(url);
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mt
						.getTo() });
				intent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
				intent.putExtra(Intent.EXTRA_CC, mt.getCc());
				intent.putExtra(Intent.EXTRA_TEXT, mt.getBody());
				webView.context.startActivity(intent);
			} else if (uri.getScheme().equalsIgnoreCase("sms")) {

				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setType("vnd.android-dir/mms-sms");
					// Address is the text after the four-character "sms:" prefix up to the first
					// "?", and body is everything after the first "="; e.g. "sms:123?body=hi"
					// gives address "123" and body "hi".
					String address = "";
					if(url.indexOf("?") > 0){
						address = url.substring(4, url.indexOf("?"));
					}else{
						address = url.substring(4);
					}
					String body = "";
					if(url.indexOf("=")>0){
						body = url.substring(url.indexOf("=")+1);
					}
					intent.putExtra("address", address);
					intent.putExtra("sms_body", body);
					webView.context.startActivity(intent);
				} catch (Exception e) {
					// If the SMS intent cannot start, a generic VIEW intent on the parsed URI is
					// tried, with NEW_TASK so it can launch from a non-Activity context.
					final Intent intent = new Intent(
							Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					webView.context.startActivity(intent);
				}

			} else if (uri.getScheme().equalsIgnoreCase("tel")) {
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				final Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(uri);
				webView.context.startActivity(intent);
			} else {
				view.loadUrl(rawUrl);
			}
		} catch (Exception e) {
			view.loadUrl(rawUrl);
		}
		// Always true, so WebView never navigates on its own and every URL goes through the
		// branches above.
		return true;
	}
}
