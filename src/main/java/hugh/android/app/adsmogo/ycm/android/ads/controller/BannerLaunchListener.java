/*
 * Turns launch-state callbacks from the banner's ad content into flags on the shared
 * AdBannerController. Each Parse callback logs and sets one flag (isExpandParse,
 * isLandingPageParse, isPalyVideoParse or isResizeParse) to true. Its matching Resume callback
 * logs, clears that same flag and then calls controller.resume(). A flag set by a Parse call stays
 * true until its own Resume call arrives, because nothing else here clears it.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class BannerLaunchListener implements AdBannerLaunchListener {
    private AdBannerController controller;

    BannerLaunchListener(AdBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void bannerExpandParse() {
        LogUtil.addLog("bannerExpandParse");
        this.controller.isExpandParse = true;
    }

    @Override
    public final void bannerExpandResume() {
        LogUtil.addLog("bannerExpandResume");
        // The flag is cleared before resume() is called, so resume() reads the new value; the
        // other three flags are left as they are.
        this.controller.isExpandParse = false;
        this.controller.resume();
    }

    @Override
    public final void bannerLandingPageParse() {
        LogUtil.addLog("bannerLandingPageParse");
        this.controller.isLandingPageParse = true;

    }

    @Override
    public final void bannerLandingPageResume() {
        LogUtil.addLog("bannerLandingPageResume");
        this.controller.isLandingPageParse = false;
        this.controller.resume();
    }

    @Override
    public final void bannerPlayVideoParse() {
        LogUtil.addLog("bannerPlayVideoParse");
        this.controller.isPalyVideoParse = true;
    }

    @Override
    public final void bannerPlayVideoResume() {
        LogUtil.addLog("bannerPlayVideoResume");
        this.controller.isPalyVideoParse = false;
        this.controller.resume();
    }

    @Override
    public final void bannerResizeParse() {
        LogUtil.addLog("bannerResizeParse");
        this.controller.isResizeParse = true;
    }

    @Override
    public final void bannerResizeResume() {
        LogUtil.addLog("bannerResizeResume");
        this.controller.isResizeParse = false;
        this.controller.resume();
    }
}
