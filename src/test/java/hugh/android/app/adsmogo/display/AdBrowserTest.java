package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.common.AdPlatformAdapter;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app ad browser in link mode, opened as the click-through adapters open it on a banner
 * click, and its share popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBrowserTest extends BannerTestSupport {
	static final String PAGE = "http://ad.landing.example/page.html";

	/** A banner adapter that, as the click-through adapters do, counts the click once its page has loaded. */
	public static class ClickThroughAdapter extends AdPlatformAdapter {
		public ClickThroughAdapter(AdsmogoConfigInterface configInterface, Ration ration) {
			super(configInterface, ration);
		}

		@Override
		public void onPageComplete() {
			getAdsmogoCore().get().countClick(getRation());
		}
	}

	/** A click on the host's banner: its adapter registers for the click report and opens the link. */
	static AdsmogoWebView click(BannerHost host, String link) {
		Ration ration = new Ration();
		ration.nid = "a";
		ration.type = 81;
		ration.name = "a";
		ClickThroughAdapter adapter = new ClickThroughAdapter(host.adLayout, ration);
		adapter.setAdsmogoCore(host.adLayout.adsMogoCore);
		String key = adapter.toString();
		AdsmogoSendClickSingleton.getAdapterMap().put(key, adapter);
		Intent intent = new Intent(host, AdsmogoWebView.class);
		intent.putExtra("link", link);
		intent.putExtra("sendClickSingleton", key);
		return Robolectric.buildActivity(AdsmogoWebView.class, intent).setup().get();
	}

	private BannerHost showBanner() throws Exception {
		serveConfig(config("{\"t\":0}", ration("a", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost host = startHost();
		awaitCall(host, "onReceiveAd a");
		return host;
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void aBannerClickOpensTheServedPageWithItsToolbarAndTheLoadedPageReportsTheClick() throws Exception {
		BannerHost host = showBanner();

		AdsmogoWebView browser = click(host, PAGE);
		WebView page = browser.webView;
		assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
		try (InputStream in = new URL(PAGE).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("app.apk"));
		}
		for (int id : new int[] { 1, 2, 6, 4, 5 }) {
			View button = browser.toolBar.findViewById(id);
			assertTrue(button instanceof ImageView ? ((ImageView) button).getDrawable() != null : button != null);
		}

		shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
		assertEquals(View.VISIBLE, browser.refreshAnimView.getVisibility());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
		awaitCall(host, "onClickAd a");
		awaitRequest("imp.adsmogo", "/clk/331/testapp/us/a/81/");
		assertTrue(AdsmogoSendClickSingleton.getAdapterMap().isEmpty());
		assertEquals(View.VISIBLE, browser.refreshButton.getVisibility());

		tap(browser.toolBar.findViewById(5));
		assertTrue(browser.isFinishing());
	}

	@Test
	public void phoneAndMediaLinksGoToOtherAppsAndBackClosesTheBrowser() throws Exception {
		BannerHost host = showBanner();

		AdsmogoWebView browser = click(host, "tel:10086");
		assertEquals(Intent.ACTION_DIAL, shadowOf(browser).getNextStartedActivity().getAction());
		assertTrue(browser.isFinishing());

		browser = click(host, PAGE);
		WebView page = browser.webView;
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://ad.landing.example/a.mp4"));
		assertEquals("video/*", shadowOf(browser).getNextStartedActivity().getType());
		assertFalse(browser.isFinishing());
		browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(browser.isFinishing());
	}

	@Test
	public void shareListsTheInstalledTargetsSendsTheLinkAndCancelCloses() throws Exception {
		BannerHost host = showBanner();
		AdsmogoWebView browser = click(host, PAGE);
		tap(browser.toolBar.findViewById(4));
		assertTrue(browser.promptDialog.isShowing());
		assertEquals("No share of APP", bannerText(browser.promptDialog.getContentView().findViewById(1000)));
		tap(browser.promptDialog.getContentView().findViewById(1001));
		assertFalse(browser.promptDialog.isShowing());

		for (String pkg : new String[] { "com.android.browser", "com.android.mms" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		browser = click(host, PAGE);
		tap(browser.toolBar.findViewById(4));
		ViewGroup items = (ViewGroup) browser.promptDialog.getContentView().findViewById(1000);
		assertNotNull(items.findViewById(1));
		assertNotNull(items.findViewById(2));
		assertEquals(null, items.findViewById(3));
		tap(items.findViewById(2));
		Intent sms = shadowOf(browser).getNextStartedActivity();
		assertEquals("com.android.mms", sms.getPackage());
		assertEquals(PAGE, sms.getStringExtra("sms_body"));
		assertFalse(browser.promptDialog.isShowing());
	}
}
