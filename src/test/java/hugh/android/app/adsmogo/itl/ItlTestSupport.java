package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.display.BannerTestSupport;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the interstitial tests: the caller's activity on a config of the stand-in, waiting for
 * its listener's calls and for the counts, and the parts of the phone's web engine (a page loads,
 * a link is tapped) and of the in-app browser (the tapped page has loaded).
 */
public abstract class ItlTestSupport extends BannerTestSupport {
	protected static final String BAIDU_KEY = "{\"AppID\":\"sid\",\"AppSEC\":\"sec\"}";
	protected ActivityController<ItlHost> itl;
	protected ItlHost host;
	/** The config's app block. */
	protected String extra = "{\"insc\":30}";

	@Before
	public void resetHost() {
		ItlHost.manualRefresh = false;
		ItlHost.video = false;
		ItlHost.handlesClose = false;
	}

	@After
	public void destroyItl() {
		if (itl != null) {
			itl.pause().stop().destroy();
		}
		AdsmogoAdapter.mogoAdapterList.clear();
		AdsmogoSendClickSingleton.getAdapterMap().clear();
		InterstitialAdapterRegistry.getAdapterMap().clear();
	}

	/** The caller's activity with its interstitial, on a config of the rations. */
	protected void startWith(String[]... rations) throws Exception {
		serveConfig(config(extra, rations));
		itl = Robolectric.buildActivity(ItlHost.class).setup();
		host = itl.get();
		awaitCall("onInitFinish");
	}

	protected void awaitCall(final String call) throws Exception {
		await(call, new Callable<Boolean>() {
			public Boolean call() {
				return host.calls.contains(call);
			}
		});
	}

	/** The last adapter of the class that has its field set; the field's value. */
	@SuppressWarnings("unchecked")
	protected <T> T awaitField(final Class<?> adapterClass, final String field) throws Exception {
		final Object[] found = new Object[1];
		await(adapterClass.getSimpleName() + "." + field, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (AdsmogoAdapter adapter : AdsmogoAdapter.mogoAdapterList) {
					if (adapterClass.isInstance(adapter)) {
						found[0] = field(adapter, field);
					}
				}
				return found[0] != null;
			}
		});
		return (T) found[0];
	}

	protected static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// the field is the superclass's
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The caller shows the loaded ad; the dialog it is in. */
	protected Dialog shows(String name) throws Exception {
		host.interstitial.showInterstitial();
		awaitCall("onShowInterstitialScreen " + name);
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=testapp&nid=" + name + "&");
		return ShadowDialog.getLatestDialog();
	}

	/** The web engine's part: the page of the view has loaded. */
	protected static void pageLoads(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
	}

	/** The web engine's part: a link of the page was tapped. */
	protected static void tap(WebView view, String url) {
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	/** The in-app browser opened the link and tells the adapter that its page is there. */
	protected void browserShows(String link) {
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(AdsmogoWebView.class.getName(), intent.getComponent().getClassName());
		assertEquals(link, intent.getStringExtra("link"));
		AdsmogoAdapter adapter = AdsmogoSendClickSingleton.getAdapterMap().get(intent.getStringExtra("sendClickSingleton"));
		if (adapter != null) {
			adapter.onPageComplete();
		}
	}

	/** The first click on the ad of the ration: the listener hears it and the stand-in counts it. */
	protected void awaitClick(String name, int type) throws Exception {
		awaitCall("onInterstitialClickAd " + name);
		awaitRequest("imp.adsmogo", "/clk/331/testapp/" + host.interstitial.configCenter.getCountryCode() + "/" + name + "/" + type + "/"
				+ host.interstitial.configCenter.getAdType() + "/");
	}

	/** The view under the root with this text, or null. */
	protected static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
