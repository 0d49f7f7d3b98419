package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.adapter.AdsmogoBannerCustomEventPlatformAdapter;
import hugh.android.app.adsmogo.adapter.AdsmogoCustomEventPlatformEnum;
import hugh.android.app.adsmogo.controller.listener.AdsmogoListener;
import hugh.android.app.common.AdPlatformAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain activity that holds the banner bar the way the main screen does: the layout with its
 * app id and size 3, itself as the listener, AdPlatformAdapter for custom event 1, clearThread and
 * clear on destroy. It records the listener calls.
 */
public class BannerHost extends Activity implements AdsmogoListener {
	static String appId = "YOUR_ADSMOGO_APP_ID";
	static boolean manualRefresh = false;
	static boolean handlesClose = true;
	/** The custom-size bar (320 x 50) made without its close button. */
	static boolean customSize = false;

	AdsmogoLayout adLayout;
	final List<String> calls = new CopyOnWriteArrayList<String>();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		RelativeLayout container = new RelativeLayout(this);
		adLayout = customSize ? new AdsmogoLayout(this, appId, 320, 50, false)
				: manualRefresh ? new AdsmogoLayout(this, appId, 3, true) : new AdsmogoLayout(this, appId, 3);
		container.addView(adLayout, new RelativeLayout.LayoutParams(-1, -2));
		adLayout.setAdsmogoListener(this);
		setContentView(container);
	}

	@Override
	protected void onDestroy() {
		adLayout.clearThread();
		AdsmogoLayout.clear();
		super.onDestroy();
	}

	public void onInitFinish() { calls.add("onInitFinish"); }
	public void onRequestAd(String name) { calls.add("onRequestAd " + name); }
	public void onReceiveAd(ViewGroup view, String name) { calls.add("onReceiveAd " + name); }
	public void onFailedReceiveAd() { calls.add("onFailedReceiveAd"); }
	public void onClickAd(String name) { calls.add("onClickAd " + name); }
	public void onRealClickAd() { calls.add("onRealClickAd"); }
	public boolean onCloseAd() { calls.add("onCloseAd"); return handlesClose; }
	public void onCloseMogoDialog() { calls.add("onCloseMogoDialog"); }

	public Class<? extends AdsmogoBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			AdsmogoCustomEventPlatformEnum platform) {
		return platform == AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_1 ? AdPlatformAdapter.class : null;
	}
}
