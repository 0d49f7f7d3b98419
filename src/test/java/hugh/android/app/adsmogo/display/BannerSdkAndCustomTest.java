package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.mobads.AdView;

import hugh.android.app.adsmogo.adp.interstitial.PublicCustomAdapter;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The banner of the Baidu SDK (on its stand-in) and the mogo custom ads. */
@RunWith(RobolectricTestRunner.class)
public class BannerSdkAndCustomTest extends BannerAdapterTestSupport {

	@Test
	public void theSdkBannerShowsTheSdksViewAndCountsItsClick() throws Exception {
		BannerHost.manualRefresh = true;
		serveConfig(config("{\"c\":30}", ration("x", 44, 100, 1, BAIDU_KEY), ration("html", 50, 0, 2, "k")));
		server.answer("ad.fxrxaxcxtxaxl.example", "/ad/html", "<b>ad</b>");
		host = startHost();
		awaitCall(host, "onInitFinish");
		AdView.hasAd = false;
		try {
			host.adLayout.refreshAd();
			awaitCall(host, "onReceiveAd html");
		} finally {
			AdView.hasAd = true;
		}
		host.calls.clear();

		nextRound();
		awaitImpression();
		ViewGroup container = (ViewGroup) host.adLayout.getChildAt(0);
		AdView sdkView = (AdView) container.getChildAt(0);
		sdkView.getChildAt(0).performClick();
		awaitClick(44);
	}

	@Test
	public void theCustomImageAdIsKeptInAFileAndItsLinkOpensOnAPress() throws Exception {
		startWith(9, "k");
		server.answer("cus.adsmogo", "/ad/9/331/testapp/x/2/us/", "{}");
		noAdFallsThrough();

		server.answer("cus.adsmogo", "/ad/9/331/testapp/x/2/us/", "{\"type\":1,\"img\":\"http://cus.adsmogo.com/i.png\",\"link\":\"http://cus.adsmogo.com/go\"}");
		server.answer("cus.adsmogo", "/i.png", 200, "image/png", "png".getBytes(StandardCharsets.UTF_8));
		nextRound();
		awaitImpression();
		WebView page = awaitField(PublicCustomAdapter.class, "adView");
		assertTrue(shadowOfPage(page).contains("<img src='file:///"));
		press(page, 10, 10);
		browserShows("http://cus.adsmogo.com/go");
		awaitClick(9);
	}

	@Test
	public void anAppOfACustomAdIsOfferedForDownloadAndItsServerHearsOfIt() throws Exception {
		startWith(27, "k");
		host.adLayout.downloadIsShowDialog = true;
		server.answer("cus.adsmogo", "/ad/27/331/testapp/x/", "{\"type\":1,\"img\":\"http://cus.adsmogo.com/i.png\","
				+ "\"link\":\"http://cus.adsmogo.com/app.apk\",\"name\":\"App\",\"pkg\":\"com.example.app\",\"cid\":\"c1\"}");
		server.answer("cus.adsmogo", "/i.png", 200, "image/png", "png".getBytes(StandardCharsets.UTF_8));
		nextRound();
		awaitImpression();
		WebView page = awaitField(PublicCustomAdapter.class, "adView");
		press(page, 10, 10);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("App", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitClick(27);
		awaitRequest("cus.adsmogo", "/act/331/testapp/x/27/c1/");
		awaitCall(host, "onCloseMogoDialog");
	}
}
