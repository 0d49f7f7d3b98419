/*
 * Runs the banner's load-and-rotate logic as message codes sent by BannerView: 1 starts a load, 5
 * and 6 receive its results, 2 is the rotation timer, and 3 and 4 force a rotation when the shown
 * ad's download starts or its package changes. Loader results arrive as messages, so the queue and
 * counters change on the handler's thread whatever thread the loader calls back on.
 */
package com.brarofen.ads.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.events.AdNoAdsFoundEvent;
import com.brarofen.ads.sdk.events.AdPresentEvent;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.models.Ad;

import java.util.List;

class BannerHandler extends Handler {

    final BannerView banner;

    BannerHandler(BannerView banner) {
        this.banner = banner;
    }

    /**
     * Switches when forced or when period ms have passed since the last switch. For example,
     * lastSwitchTime 10000, now 11000, period 3000 and delay 5000 give no switch and a next check
     * in 5000 - 1000 = 4000 ms; after a switch the wait is the full delay.
     */
    private void switchAd(boolean force) {
        long now = SystemClock.elapsedRealtime();
        if (force || now >= banner.lastSwitchTime + banner.period) {
            Ad ad = banner.pollNextAd();
            if (ad != null) {
                banner.addView(banner.createAdView(ad));
                banner.setDisplayedChild(1);
                banner.removeViewAt(0);
            }
            // This is set even when no ad was available, so with an empty queue the next unforced
            // switch waits a full period.
            banner.lastSwitchTime = now;
        }
        // Five or fewer waiting ads trigger a load, and requestLoad drops duplicate requests.
        if (banner.adQueue.size() <= 5) banner.requestLoad();
        banner.scheduleRefresh((int) (banner.delay - (now - banner.lastSwitchTime)));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // Request
                // The flag blocks a second load while one is in flight, until message 5 or 6
                // clears it.
                if (!banner.loading) {
                    banner.loading = true;
                    banner.adLoader.load(banner.pendingAds, 5);
                }
                break;
            case 2: // Switch
                switchAd(false);
                break;
            case 3: // DownloadEvent
                if (banner.currentAd != null && msg.obj.equals(banner.currentAd.md5)) switchAd(true);
                break;
            case 4: // PackageEvent
                if (banner.currentAd != null && msg.obj.equals(banner.currentAd.packageName)) switchAd(true);
                break;
            case 5: { // onGotAds
                List<Ad> ads = (List<Ad>) msg.obj;
                banner.loading = false;
                banner.pendingAds += ads.size();
                banner.adQueue.addAll(ads);
                // Only the first ad view is added here and later ads wait for the timer; if the
                // whole batch was filtered out, another load is requested.
                if (banner.getChildCount() == 0) {
                    Ad ad = banner.pollNextAd();
                    if (ad == null) {
                        banner.requestLoad();
                    } else {
                        banner.addView(banner.createAdView(ad));
                        banner.scheduleRefresh(banner.delay);
                        AdsSdk.bus.post(new AdPresentEvent(
                            Ads.AdFormat.banner,
                            banner.adLoader.adTag,
                            banner.adLoader.options));
                    }
                }
                break;
            }
            case 6: { // onGotEof
                Object[] objs = (Object[]) msg.obj;
                String adTag = (String) objs[0];
                Throwable throwable = (Throwable) objs[1];
                banner.loading = false;
                // End of data after at least one page restarts from offset 0 while an ad is
                // shown; with nothing received, or nothing left after filtering, it is reported
                // as no ads.
                if (banner.pendingAds != 0 && banner.getChildCount() != 0) {
                    banner.pendingAds = 0;
                    banner.requestLoad();
                } else {
                    AdsSdk.bus.post(new AdNoAdsFoundEvent(
                        Ads.AdFormat.banner,
                        banner.adLoader.adTag,
                        banner.adLoader.options,
                        adTag,
                        throwable));
                    AdsSdk.bus.post(MuceActivityEvent.forError(3, banner.adLoader.adTag, throwable));
                }
                break;
            }
            default:
                super.handleMessage(msg);
        }
    }

}
