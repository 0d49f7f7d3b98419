package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.After;

/**
 * Steps of the ad-network adapter tests. A banner of one ration type is asked for by hand
 * (manual refresh): first the stand-in has no ad for it and the round falls through to a Baidu
 * ration, then it has one. The tests play the phone's web engine (a page loads, a link is
 * tapped) and the in-app browser (the tapped page has loaded).
 */
public abstract class BannerAdapterTestSupport extends BannerTestSupport {
	protected static final String BAIDU_KEY = "{\"AppID\":\"sid\",\"AppSEC\":\"sec\"}";
	protected BannerHost host;

	@After
	public void forgetAdapters() {
		AdsmogoAdapter.mogoAdapterList.clear();
		AdsmogoSendClickSingleton.getAdapterMap().clear();
	}

	/** Starts the host on a config of the ration "x" (type, key) and the Baidu ration "baidu". */
	protected void startWith(int type, String key) throws Exception {
		BannerHost.manualRefresh = true;
		serveConfig(config("{\"c\":30}", ration("x", type, 100, 1, key), ration("baidu", 44, 0, 2, BAIDU_KEY)));
		host = startHost();
		awaitCall(host, "onInitFinish");
	}

	/** One round of the banner; the stand-in has no ad for x, so Baidu's is shown. */
	protected void noAdFallsThrough() throws Exception {
		host.adLayout.refreshAd();
		awaitCall(host, "onReceiveAd baidu");
		host.calls.clear();
	}

	/** The next round, which asks x again. */
	protected void nextRound() {
		host.adLayout.refreshAd();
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
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// the field is the superclass's
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The web engine's part: the page of the view has loaded. */
	protected static void pageLoads(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
	}

	/** The HTML the view was given. */
	protected static String shadowOfPage(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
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
		AdsmogoSendClickSingleton.getAdapterMap().get(intent.getStringExtra("sendClickSingleton")).onPageComplete();
	}

	/** A tap on the link of the page opens it in the in-app browser, which counts the click of x. */
	protected void tapOpens(WebView page, String link, int type) throws Exception {
		tap(page, link);
		browserShows(link);
		awaitClick(type);
	}

	/** The core's impression count of x. */
	protected void awaitImpression() throws Exception {
		awaitCall(host, "onReceiveAd x");
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=testapp&nid=x&");
	}

	/** The core's click count of x. */
	protected void awaitClick(int type) throws Exception {
		awaitCall(host, "onClickAd x");
		awaitRequest("imp.adsmogo", "/clk/331/testapp/" + host.adLayout.configCenter.getCountryCode() + "/x/" + type + "/");
	}

	/** A press on the view, at x,y. */
	protected static void press(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Calls a method of the JavaScript object the page has under the name, as the page would. */
	protected static void callScript(WebView view, String name, String method) throws Exception {
		Object js = shadowOf(view).getJavascriptInterface(name);
		Method m = js.getClass().getMethod(method);
		m.setAccessible(true);
		m.invoke(js);
	}
}
