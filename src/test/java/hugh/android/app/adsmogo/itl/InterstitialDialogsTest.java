package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import hugh.android.app.adsmogo.adp.interstitial.AdsmogoItlAdapter;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialogs of the interstitial: the full-screen one's close button, back key and countdown, and
 * the rich-media ad's own dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialDialogsTest extends ItlTestSupport {
	private static final String PAGE = "<MogoADJson><status>1</status><type>2000</type><sid>s1</sid><wh>320,480</wh><la_type>3</la_type>"
			+ "%s</MogoADJson>";

	private WebView loaded(String ad) throws Exception {
		server.answer("api2.adsmogo", "/ad/331/testapp/", String.format(PAGE, ad));
		startWith(ration("x", 2000, 100, 1, "k"));
		WebView page = awaitField(AdsmogoItlAdapter.class, "webView");
		pageLoads(page);
		awaitCall("onInterstitialReady x");
		return page;
	}

	private static void back(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ImageView closeButton(View view) {
		if (view instanceof ImageView) {
			return (ImageView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ImageView found = closeButton(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void theCallerMayKeepTheAdOnTheCloseButtonAndTheBackKeyElseBackClosesIt() throws Exception {
		ItlHost.handlesClose = true;
		loaded("<ad_html>ad</ad_html>");
		Dialog dialog = shows("x");
		ImageView close = closeButton(dialog.getWindow().getDecorView());
		assertNotNull(close.getDrawable());
		close.performClick();
		back(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(host.calls.contains("onInterstitialClickCloseButton"));

		ItlHost.handlesClose = false;
		back(dialog);
		assertFalse(dialog.isShowing());
		awaitCall("onInterstitialClose false");
	}

	@Test
	public void theCountdownClosesTheAdByItself() throws Exception {
		extra = "{\"insc\":30,\"ach\":1}";
		loaded("<ad_html>ad</ad_html>");
		Dialog dialog = shows("x");
		awaitCall("onInterstitialClose true");
		assertFalse(dialog.isShowing());
		assertNotNull(withText(dialog.getWindow().getDecorView(), "\u5e7f\u544a\u5c06\u57281\u79d2\u4ee5\u540e\u5173\u95ed"));
	}

	@Test
	public void aRichMediaAdShowsInItsDialogAndClosesItselfThroughItsBridge() throws Exception {
		WebView page = loaded("<rm>1</rm><ad_html>&lt;script src=\"mraid.js\"&gt;&lt;/script&gt;ad</ad_html>");
		assertTrue(page instanceof AdsmogoRMWebView);
		Dialog dialog = shows("x");
		assertTrue(dialog.isShowing());
		assertNotNull(withText(dialog.getWindow().getDecorView(), "\u5173\u95ed"));
		Object bridge = shadowOf(page).getJavascriptInterface("mogoRmBridge");
		Method close = bridge.getClass().getMethod("close");
		close.setAccessible(true);
		close.invoke(bridge);
		awaitCall("onInterstitialClose false");
		assertFalse(dialog.isShowing());
	}
}
