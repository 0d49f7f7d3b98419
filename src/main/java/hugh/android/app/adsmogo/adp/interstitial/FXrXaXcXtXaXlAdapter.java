package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

/**
 * Banner of the network's API (type 50). The ad server answers the key with the ad's HTML,
 * which is shown as it comes; its links open in the phone's browser, and a touch on the banner
 * is the click (the layout counts it through click()).
 */
public class FXrXaXcXtXaXlAdapter extends BannerApiAdapter {
	static String requestUrlFormat = "http://ad.fxrxaxcxtxaxl.example/ad/html?key=%s&w=%s&h=%s&imei=%s&aid=%s";

	public FXrXaXcXtXaXlAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			configInterface.getScheduler().submit(new RationRequestTask(this, getRation()));
		}
	}

	void requestAd(String key) {
		BannerSize size = new BannerSize();
		String content = get(String.format(requestUrlFormat, encode(key), size.getWidth(), size.getHeight(),
				GetUserInfo.getImei(context), GetUserInfo.getAndroidId(context)));
		if (TextUtils.isEmpty(content)) {
			L.e("AdsMOGO SDK", "fxrxaxcxtxaxl no ad");
			sendResult(false, null);
		} else {
			configInterface.getHandler().post(new AdapterStringTask(this, content));
		}
	}

	void processContent(String content) {
		showHtml(content, null);
		sendResult(true, webView);
	}

	@Override
	public Ration click() {
		return getRation();
	}
}
