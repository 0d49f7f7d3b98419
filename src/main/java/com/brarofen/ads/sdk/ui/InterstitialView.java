/*
 * Shows interstitial ads one at a time, read from a sparse index-keyed list that an AdLoader fills
 * in pages. A read position shared by all views with the same tag moves past ads that the bid
 * tracker disallows or whose package is installed or blocklisted. When no ad is ready, the view
 * marks a pending show and asks for more, and onGotAds or onGotEof picks the show up again.
 * initAds must be called once, before the close listener is set, to build the loader, find the
 * banner and non-banner containers and request the first ads. Bus events are received only while
 * attached to a window, and the last intercepted touch point goes with each click event.
 */
package com.brarofen.ads.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Callback;
import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.AdNoAdsFoundEvent;
import com.brarofen.ads.sdk.events.AdPresentEvent;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.initsteps.InstalledPackages;
import com.brarofen.ads.sdk.initsteps.PackageBlocklist;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.requests.ImpressionRequest;
import com.brarofen.ads.sdk.utils.AdClickHandler;
import com.brarofen.ads.sdk.utils.AdLoader;
import com.brarofen.ads.sdk.utils.AdViewBinders;
import com.brarofen.ads.sdk.utils.RequestCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class InterstitialView extends FrameLayout implements AdLoader.AdLoaderListener {
    // Read position per ad tag, shared by all views that use the same tag
    private static final Map<String, AtomicInteger> positionsByTag = new HashMap<>();
    private View bannerView;
    private View nonBannerView;
    AdLoader adLoader;
    int touchX;
    int touchY;
    Ad currentAd;
    private boolean presentEventPosted = false;
    // Set when an ad should be shown as soon as more ads arrive
    private boolean pendingShow = false;
    // Set when the position wrapped to 0 and no ad was shown since
    private boolean wrapped = false;
    private AtomicInteger position;
    // Index just past the highest loaded ad
    private int loadedEnd = -1;
    /**
     * Keyed by absolute list index; an index with no entry reads as null, which nextAd treats as
     * the end of the loaded ads.
     */
    private final SparseArray<Ad> ads = new SparseArray<>();

    // Returns the next showable ad, skipping ads that are not allowed or whose package is filtered out
    private Ad nextAd() {
        // Returns null without moving the position when the slot is empty, so the position stays
        // on the first unloaded index; skipped ads still advance the shared position. Example:
        // position 3, ad 3 blocklisted, ad 4 allowed: reads 3, moves to 4, reads 4, moves to 5,
        // returns ad 4.
        Ad ad;
        do {
            ad = this.ads.get(this.position.get());
            if (ad == null) {
                return null;
            }
            this.position.incrementAndGet();
        } while (!AdsSdk.bidTracker.isAllowed(ad.bidId)
                || InstalledPackages.packageNames.contains(ad.packageName)
                || PackageBlocklist.packageNames.contains(ad.packageName));
        return ad;
    }

    /**
     * A null ad does nothing. Otherwise the ad is recorded and counted as shown, and its
     * impression is sent only when it has a non-empty URL.
     */
    private void showAd(final Ad ad) {
        if (ad != null) {
            this.currentAd = ad;
            this.wrapped = false;
            AdsSdk.bus.post(MuceActivityEvent.shown(1, ad));
            AdsSdk.bidTracker.markShown(ad.bidId);
            View view = this.bannerView;
            View view2 = this.nonBannerView;
            // Both containers are hidden first so that only the layout chosen below ends up
            // visible.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ad.imprUrl)) {
                new ImpressionRequest(ad.imprUrl).send(RequestCallbacks.DEFAULT);
            }
            // The banner path returns early and leaves the non-banner container hidden; without a
            // banner, a banner container or an ImageView for the image, it falls through to the
            // non-banner layout.
            if (ad.banner != null && ad.banner.length > 0 && view != null) {
                View bannerImage = findViewById(R.id.wdj_ad_interstitial_banner_img);
                if (bannerImage instanceof ImageView) {
                    view.setVisibility(View.VISIBLE);
                    bannerImage.setVisibility(View.VISIBLE);
                    // Only the first banner URL is loaded; a failed load posts no-ads and
                    // load-failed events but leaves the container visible.
                    AdsSdk.picasso.load(ad.banner[0]).into((ImageView) bannerImage, new Callback() {
                        @Override
                        public void onError() {
                            AdsSdk.bus.post(new AdNoAdsFoundEvent(Ads.AdFormat.interstitial, adLoader.tag, adLoader.requestParams, "banner load fail", null));
                            AdsSdk.bus.post(MuceActivityEvent.loadFailed(1, adLoader.tag, null));
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    return;
                }
            }
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
                AdViewBinders.ICON.bind(ad, view2);
                AdViewBinders.TITLE.bind(ad, view2);
                AdViewBinders.DESCRIPTION.bind(ad, view2);
                AdViewBinders.INFO.bind(ad, view2);
                AdViewBinders.ACTION.bind(ad, view2);
                // The install button is looked up in the whole view, and its listener uses the ad
                // captured here instead of whatever currentAd later becomes.
                View installButton = findViewById(R.id.wdj_ad_install);
                if (installButton != null) {
                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdClickHandler.handleClick(ad, touchX, touchY, false);
                        }
                    });
                }
            }
        }
    }

    public InterstitialView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The layout's root must be an InterstitialView or the cast throws; it is inflated without
     * attaching to viewGroup.
     */
    public static InterstitialView inflate(Context context, String str, ViewGroup viewGroup) {
        InterstitialView interstitialView = (InterstitialView) LayoutInflater.from(context).inflate(R.layout.interstitial, viewGroup, false);
        interstitialView.initAds(str);
        return interstitialView;
    }

    public void initAds(String str) {
        initAds(str, R.layout.confirm_download);
    }

    public void initAds(final String str, final int confirmLayoutId) {
        // A non-null loader means initAds already ran, so a second call throws.
        if (this.adLoader != null) {
            throw new IllegalStateException("multi initAds called");
        }
        // Locking the static map keeps lookups and inserts from racing; views with the same tag
        // share one AtomicInteger and carry on where another left off.
        synchronized (positionsByTag) {
            if (positionsByTag.containsKey(str)) {
                this.position = positionsByTag.get(str);
            } else {
                this.position = new AtomicInteger(0);
                positionsByTag.put(str, this.position);
            }
        }
        this.adLoader = new AdLoader(Ads.AdFormat.interstitial, str, null, this);
        this.bannerView = findViewById(R.id.wdj_ad_interstitial_banner);
        this.nonBannerView = findViewById(R.id.wdj_ad_interstitial_non_banner);
        // The containers must be found before this call because showAd uses them. The ad map is
        // still empty here, so this call always sets pendingShow and asks for five ads starting at
        // the shared position.
        showNext();
        // Reads currentAd at click time, so clicks before the first ad arrives do nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ad ad = currentAd;
                if (ad != null) {
                    AdsSdk.bus.post(MuceActivityEvent.clicked(currentAd, 9, touchX, touchY, ad.banner != null && ad.banner.length > 0));
                    new ConfirmDialog(getContext(), ad, confirmLayoutId).show();
                }
            }
        };
        if (this.bannerView != null) {
            this.bannerView.setOnClickListener(clickListener);
        }
        if (this.nonBannerView != null) {
            this.nonBannerView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriber methods run only while the view is attached to a window.
        AdsSdk.bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdsSdk.bus.unregister(this);
    }

    @Subscribe
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        // View.post moves the rebinding onto the UI thread, whichever thread posted the event;
        // every download event refreshes the action binding.
        post(new Runnable() {
            @Override
            public void run() {
                if (currentAd != null) {
                    AdViewBinders.ACTION.bind(currentAd, findViewById(R.id.wdj_ad_interstitial_non_banner));
                }
            }
        });
    }

    @Override
    public void onGotAds(List<Ad> list, int i, int i2) {
        // Stores i2 ads from list at indices i onward. Example: i=5, i2=3 fills 5, 6 and 7 and
        // sets loadedEnd to at least 8; list must hold at least i2 entries.
        int i3 = i;
        for (int i4 = 0; i4 < i2; i4++) {
            this.ads.put(i3, list.get(i4));
            i3++;
        }
        this.loadedEnd = Math.max(this.loadedEnd, i + i2);
        if (this.pendingShow) {
            this.pendingShow = false;
            showNext();
        }
        // The present event is posted only once per view, on the first batch received.
        if (!this.presentEventPosted) {
            this.presentEventPosted = true;
            AdsSdk.bus.post(new AdPresentEvent(Ads.AdFormat.interstitial, this.adLoader.tag, this.adLoader.requestParams));
        }
    }

    @Override
    public void onGotEof(String str, Throwable th) {
        // At the end of the list the position wraps to 0 and the cycle starts again. It is
        // reported as no ads when nothing was read since the start, or when a whole cycle after
        // a wrap showed nothing.
        if (this.position.get() != 0 && !this.wrapped) {
            this.wrapped = true;
            this.position.set(0);
            // Only a show that waits for an ad goes on at once; the shown ad stays otherwise.
            if (this.pendingShow) {
                this.pendingShow = false;
                showNext();
            }
            return;
        }
        // Example: EOF at position 7 with wrapped false resets to 0; if the next EOF arrives
        // before showAd clears wrapped, or EOF arrives with the position already at 0, this
        // reports no ads.
        AdsSdk.bus.post(new AdNoAdsFoundEvent(Ads.AdFormat.interstitial, this.adLoader.tag, this.adLoader.requestParams, str, th));
        AdsSdk.bus.post(MuceActivityEvent.loadFailed(1, this.adLoader.tag, th));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Coordinates are relative to this view and truncated to int; they are recorded before
        // children see the event, and super's result keeps interception unchanged.
        this.touchX = (int) motionEvent.getX();
        this.touchY = (int) motionEvent.getY();
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Containers are only found in initAds, so calling this earlier finds no close buttons. The
     * close event may carry a null currentAd before the first ad is shown.
     */
    public void setCloseButtonClickListener(final OnClickListener onClickListener) {
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsSdk.bus.post(MuceActivityEvent.closeClicked(currentAd, 1, adLoader.tag, 5, touchX, touchY, currentAd != null && currentAd.banner != null && currentAd.banner.length > 0));
                onClickListener.onClick(view);
            }
        };
        if (this.bannerView != null) {
            View findViewById = this.bannerView.findViewById(R.id.wdj_ad_close);
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
                findViewById.setOnClickListener(closeListener);
            }
        }
        if (this.nonBannerView != null) {
            View findViewById2 = this.nonBannerView.findViewById(R.id.wdj_ad_close);
            if (findViewById2 != null) {
                findViewById2.setVisibility(View.VISIBLE);
                findViewById2.setOnClickListener(closeListener);
            }
        }
    }

    public void showNext() {
        Ad ad = nextAd();
        if (ad == null) {
            // The next onGotAds or onGotEof that sees this flag calls showNext again.
            this.pendingShow = true;
        } else {
            showAd(ad);
        }
        // Prefetch more ads when fewer than 5 remain ahead of the read position
        if (this.loadedEnd - this.position.get() < 5) {
            // Example: loadedEnd 10 and position 6 give 4 ahead, so five ads are requested from
            // index 6.
            this.adLoader.load(this.position.get(), 5);
        }
    }
}
