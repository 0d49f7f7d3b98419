package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerConfigTest extends BannerTestSupport {

	@Test
	public void anEmptyAnswerIsAskedOnceThenTheOfflineAssetIsUsed() throws Exception {
		BannerHost.appId = "YOUR_ADSMOGO_APP_ID";
		serveConfig("[\"empty\"]");
		BannerHost host = startHost();

		awaitCall(host, "onReceiveAd mediav");
		assertEquals(1, requests("cfg.adsmogo", "/cf/").size());
	}

	@Test
	public void aStoredConfigIsSentAsTimestampAndReplacedByTheServersNewOne() throws Exception {
		String js = "\"jsurl\":[\"http://cfg.adsmogo.com/js/banner.js\"]";
		server.answer("cfg.adsmogo", "/js/banner.js", "var mogo = 1;");
		serveConfig(config("{\"ts\":\"11\",\"t\":0," + js + "}", ration("old", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost first = startHost();
		awaitCall(first, "onReceiveAd old");
		assertEquals(Arrays.asList("var mogo = 1;"), first.adLayout.configCenter.getMogo_js());
		controller.pause().stop().destroy();

		server.reset();
		serveConfig(config("{\"ts\":\"12\",\"t\":0," + js + "}", ration("new", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost second = startHost();
		awaitCall(second, "onReceiveAd new");
		assertTrue(requests("cfg.adsmogo", "/cf/331/testapp/us/2/11?").size() == 1);
		assertEquals("12", second.adLayout.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		assertEquals("the script comes from the cache", 0, requests("cfg.adsmogo", "/js/").size());
		assertEquals(Arrays.asList("var mogo = 1;"), second.adLayout.configCenter.getMogo_js());
	}
}
