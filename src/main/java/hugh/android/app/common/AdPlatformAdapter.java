/*
 * Banner ad adapter for the Adsmogo custom-event framework. startRequestBannerAd builds a
 * horizontally centred RelativeLayout, asks Mvad to show a banner in it and adds the layout as the
 * ad view. Load results come back through BannerEventListener as Adsmogo success or failure
 * notifications. The current banner sits in one static field, so closeBanner and clearCache can
 * close it from anywhere. clearCache also unregisters and destroys the Mvad hooks for the activity
 * before the superclass clears its own state.
 */
package hugh.android.app.common;

import android.view.Gravity;
import android.widget.RelativeLayout;

import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvBannerAd;

import hugh.android.app.adsmogo.adapter.AdsmogoBannerCustomEventPlatformAdapter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;

public class AdPlatformAdapter extends AdsmogoBannerCustomEventPlatformAdapter {
	

    public static IMvBannerAd bannerAd = null;
    
    public static void closeBanner() {
        if (null != bannerAd) {
            bannerAd.closeAds();
            // Cleared so that a second call does nothing.
            bannerAd = null;
        }
    }
    
    @Override
    public void clearCache() {
        SearchUtil.emptyHook();
        if (null != bannerAd) {
            // The banner is closed here but the static field keeps its reference, unlike in
            // closeBanner.
            bannerAd.closeAds();
        }
        Mvad.unregisterAdReceiver(this.getAdsmogoActivity());
        Mvad.activityDestroy(this.getAdsmogoActivity());
        super.clearCache();
        
    }
    
  
    @Override
    public void onFinishClearCache() {
     

    }

    @Override
    public void startRequestBannerAd() {
        // Without an activity no layout can be built, so the request is reported as failed at
        // once.
        if(getAdsmogoActivity() == null){
            notifyAdsmogoAdRequestAdFail();
            return;
        }
        RelativeLayout ll = new RelativeLayout(getAdsmogoActivity());
        ll.setGravity(Gravity.CENTER_HORIZONTAL);

        bannerAd = Mvad.showBanner(ll, getAdsmogoActivity(), getAPPID_1(), false);
        bannerAd.setAdEventListener(new BannerEventListener(this));
        addAdView(ll);
    }

    public AdPlatformAdapter(AdsmogoConfigInterface configInterface, Ration ration) {
        super(configInterface, ration);
    }
}
