/*
 * Passes Mvad banner load results to the owning AdPlatformAdapter as Adsmogo success or failure
 * notifications. Click, landing-page, destroy and close events are ignored.
 */
package hugh.android.app.common;

import com.mediav.ads.sdk.interfaces.IMvAdEventListener;

final class BannerEventListener
        implements IMvAdEventListener {
    final AdPlatformAdapter adapter;

    BannerEventListener(AdPlatformAdapter inpl) {
        this.adapter = inpl;
    }

    public final void onAdviewGotAdSucceed() {
        // emptyHook has an empty body, so only the notify call has an effect.
        SearchUtil.emptyHook();
        this.adapter.notifyAdsmogoAdRequestAdSuccess();
    }

    public final void onAdviewGotAdFail() {
        SearchUtil.emptyHook();
        this.adapter.notifyAdsmogoAdRequestAdFail();
    }

    public final void onAdviewClicked() {
    }

    public final void onAdviewIntoLandpage() {
    }

    public final void onAdviewDismissedLandpage() {
    }

    public final void onAdviewDestroyed() {
    }

    public final void onAdviewClosed() {
    }
}
