package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest extends BannerTestSupport {

	@Test
	public void showsTheCustomEventBannerFromTheServedConfigAndCountsIt() throws Exception {
		BannerHost.appId = "YOUR_ADSMOGO_APP_ID";
		BannerHost host = startHost();

		awaitCall(host, "onReceiveAd mediav");
		awaitRequest("imp.adsmogo", "/exmet.ashx");

		assertEquals("\u5e7f\u544a", bannerText(host.adLayout));
		assertTrue(host.calls.indexOf("onInitFinish") < host.calls.indexOf("onRequestAd mediav"));
		assertTrue(requests("cfg.adsmogo", "/cf/331/your_adsmogo_app_id/").size() >= 1);
		assertTrue(requests("req.adsmogo", "/exrequest.ashx?appid=your_adsmogo_app_id&nid=mediav1").size() == 1);
		assertTrue(requests("imp.adsmogo", "/exmet.ashx?appid=your_adsmogo_app_id&nid=mediav1").size() == 1);
	}

	@Test
	public void aTouchIsOneCountedClickAndTheCloseButtonAsksTheHost() throws Exception {
		serveConfig(config("{\"clo\":1,\"t\":0}", ration("a", 81, 100, 1, "{\"APPID-1\":\"space\"}")));
		BannerHost host = startHost();
		awaitCall(host, "onReceiveAd a");

		touch(host.adLayout, 5, 5);
		touch(host.adLayout, 5, 5);
		awaitRequest("imp.adsmogo", "/clk/331/testapp/");
		assertEquals(2, count(host, "onRealClickAd"));
		assertEquals(1, count(host, "onClickAd a"));
		assertEquals(1, requests("imp.adsmogo", "/clk/331/testapp/").size());
		assertTrue(requests("imp.adsmogo", "/clk/331/testapp/us/a/81/2/0/0?uuid=").get(0).headers.containsKey("c"));

		Rect close = new Rect();
		Rect layout = new Rect();
		host.adLayout.closeButton.getGlobalVisibleRect(close);
		host.adLayout.getGlobalVisibleRect(layout);
		touch(host.adLayout, close.centerX() - layout.left, close.centerY() - layout.top);
		assertEquals(1, count(host, "onCloseAd"));
		assertEquals(View.VISIBLE, host.adLayout.getVisibility());
	}

	@Test
	public void aCustomSizeBarMadeWithoutItsCloseButtonShowsNone() throws Exception {
		BannerHost.customSize = true;
		serveConfig(config("{\"clo\":1,\"t\":0}", ration("a", 81, 100, 1, "{\"APPID-1\":\"space\"}")));
		BannerHost host = startHost();
		awaitCall(host, "onReceiveAd a");
		assertEquals(null, host.adLayout.closeButton);
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private static int count(BannerHost host, String call) {
		int n = 0;
		for (String c : host.calls) {
			n += c.equals(call) ? 1 : 0;
		}
		return n;
	}
}
