/*
 * A ViewFlipper that shows one ad at a time from a queue, loading more through AdLoader and
 * rotating on a timer. Timers, loader callbacks and bus events all become messages for
 * BannerHandler, which holds the rotation logic and works on this view's package-private fields
 * and helpers. Attaching, or the window becoming visible, starts the cycle with an immediate
 * switch check; detaching or hiding cancels pending loads and switches. The bus subscription lasts
 * from attach to detach.
 */
package com.brarofen.ads.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.squareup.otto.Subscribe;
import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.events.PackageEvent;
import com.brarofen.ads.sdk.initsteps.InstalledPackages;
import com.brarofen.ads.sdk.initsteps.PackageBlocklist;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.models.Banner;
import com.brarofen.ads.sdk.requests.ImpressionRequest;
import com.brarofen.ads.sdk.utils.AdViewBinders;
import com.brarofen.ads.sdk.utils.AdLoader;
import com.brarofen.ads.sdk.utils.AdLoaderListener;
import com.brarofen.ads.sdk.utils.RequestCallbacks;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BannerView extends ViewFlipper implements AdLoaderListener {

    // Configuration
    final int delay;
    /**
     * delay and period are milliseconds clamped to at least 2000: delay is the wait between switch
     * checks, and period is the minimum gap between unforced switches.
     */
    final int period;
    final AdLoader adLoader;

    // Loading status
    boolean loading = false;
    /**
     * Counts the ads received since the last restart and is passed as the first argument of each
     * load.
     */
    int pendingAds = 0;
    Queue<Ad> adQueue = new LinkedList<Ad>();

    // Switching and touch status
    long lastSwitchTime = 0;
    /**
     * touchX and touchY hold the last touch point in view coordinates, which is reported with
     * clicks.
     */
    int touchX;
    int touchY;

    // UI references
    Ad currentAd;
    private final Handler handler = new BannerHandler(this);

    // Layout information
    private final LayoutInflater inflater;
    private final int layoutId;

    public BannerView(Context context, String adTag) {
        this(context, adTag, R.layout.banner);
    }

    public BannerView(Context context, String adTag, int layoutId) {
        this(context, adTag, layoutId, R.layout.confirm_download);
    }

    public BannerView(Context context, String adTag, int layoutId, int confirmLayoutId) {
        super(context);
        Banner banner = AdsSdk.config.bannerConfig.get(adTag);
        if (banner == null)
          throw new NullPointerException("banner with adTag " + adTag + " not found");

        // For example, a configured delay of 500 becomes 2000.
        delay = Math.max(2000, banner.delay);
        period = Math.max(2000, banner.period);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;

        adLoader = new AdLoader(Ads.AdFormat.banner, adTag, null, this);

        setInAnimation(context, android.R.anim.slide_in_left);
        setOutAnimation(context, android.R.anim.slide_out_right);
        setAnimateFirstView(true);

        setOnClickListener(new BannerClickListener(this, confirmLayoutId));
    }

    /**
     * Building the view counts as showing the ad: it sends the impression, posts the event and
     * makes the ad current before the view is attached.
     */
    View createAdView(Ad ad) {
        if (!TextUtils.isEmpty(ad.imprUrl))
          new ImpressionRequest(ad.imprUrl).send(RequestCallbacks.DEFAULT);
        AdsSdk.bus.post(MuceActivityEvent.forAd(3, ad));
        currentAd = ad;
        View v = inflater.inflate(layoutId, this, false);
        AdViewBinders.icon.bind(ad, v);
        AdViewBinders.title.bind(ad, v);
        AdViewBinders.description.bind(ad, v);
        AdViewBinders.bannerImage.bind(ad, v);
        AdViewBinders.actionButton.bind(ad, v);
        View button = v.findViewById(AdViewBinders.actionButton.viewId());
        if (button != null)
          button.setOnClickListener(new AdClickListener(this, ad));
        return v;
    }

    /**
     * Drops queued ads whose package is installed or blocklisted, removing them from the queue,
     * and returns null once the queue is empty.
     */
    final Ad pollNextAd() {
        Ad ad;
        do {
            ad = adQueue.poll();
            if (ad == null) return null;
        } while (InstalledPackages.packageNames.contains(ad.packageName)
            || PackageBlocklist.packageNames.contains(ad.packageName));
        return ad;
    }

    /**
     * Replacing any pending switch keeps at most one timer; nothing is scheduled while the view
     * itself is not VISIBLE.
     */
    void scheduleRefresh(int delay) {
        if (getVisibility() == VISIBLE) {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, delay);
        }
    }

    private void cancelScheduled() {
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    final void requestLoad() {
        if (!handler.hasMessages(1))
          handler.sendEmptyMessage(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With an empty queue this first check only triggers requestLoad, and the batch that loads
        // then creates the first ad view.
        scheduleRefresh(0);
        AdsSdk.bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScheduled();
        AdsSdk.bus.unregister(this);
    }

    @Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        // Only download starts are forwarded, and the handler compares the md5 with the shown ad.
        if (event.start)
          handler.sendMessage(handler.obtainMessage(3, event.ad.md5));
    }

    @Override
    public void onGotAds(List<Ad> ads, int skipped, int total) {
        // Results are posted rather than applied here, so the queue and flags change only on the
        // handler's thread.
        handler.sendMessage(handler.obtainMessage(5, ads));
    }

    @Override
    public void onGotEof(String adTag, Throwable throwable) {
        handler.sendMessage(handler.obtainMessage(6, new Object[] {adTag, throwable}));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        // Returns the parent's result, so recording coordinates does not take touches from child
        // views.
        return super.onInterceptTouchEvent(ev);
    }

    @Subscribe
    public void onPackageEvent(PackageEvent event) {
        handler.sendMessage(handler.obtainMessage(4, event.packageName));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE)
          scheduleRefresh(0);
        else
          cancelScheduled();
    }

}
