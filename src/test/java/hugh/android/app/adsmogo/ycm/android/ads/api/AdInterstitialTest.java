package hugh.android.app.adsmogo.ycm.android.ads.api;

import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.answerAd;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitFor;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitForTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.YcmServer;
import hugh.android.app.adsmogo.ycm.android.ads.listener.JavascriptInterface;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdInterstitialTest {
	private final List<String> events = new ArrayList<String>();
	private AdInterstitial interstitial;

	@Test
	public void interstitialShowsOpensTheLandingPageAndCloses() throws Exception {
		StandInServer server = YcmServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		answerAd(server, "\"type\":\"itst\",\"clickUrl\":\"http://ad.ycm.example/landing.html\"",
				"\"cType\":\"html\",\"cWidth\":\"300\",\"cHeight\":\"250\",\"cHtmlData\":\"<p>YCM interstitial</p>\"");
		interstitial = new AdInterstitial(activity, "itst1");
		interstitial.setAdInterstitialListener(new AdInterstitialListener() {
			public void onReceivedItstAd() {
				events.add("received");
				interstitial.showItst();
			}

			public void onFailedToReceiveItstAd() {
				events.add("failed");
			}

			public void onDisplayItst() {
				events.add("display");
			}

			public void onClickItst() {
				events.add("click");
			}

			public void onCloseItst() {
				events.add("close");
			}
		});
		interstitial.start();
		waitFor(() -> !events.isEmpty());
		assertEquals("received", events.get(0));

		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		AdWebView webView = (AdWebView) layout.getChildAt(0);
		ImageView close = (ImageView) layout.getChildAt(1);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("YCM interstitial"));
		assertEquals(View.GONE, close.getVisibility());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		assertEquals("display", events.get(1));
		assertEquals(View.VISIBLE, close.getVisibility());
		assertNotNull(close.getDrawable());
		waitForTrack(server, 65);

		((JavascriptInterface) shadowOf(webView).getJavascriptInterface(JavascriptInterface.NAME)).adClick("");
		Intent landing = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdsmogoWebView.class.getName(), landing.getComponent().getClassName());
		assertEquals("http://ad.ycm.example/landing.html", landing.getStringExtra("browserurl"));
		waitForTrack(server, 66);

		close.performClick();
		assertFalse(dialog.isShowing());
		assertEquals("close", events.get(2));
		waitForTrack(server, 72);
		interstitial.stop();
	}
}
