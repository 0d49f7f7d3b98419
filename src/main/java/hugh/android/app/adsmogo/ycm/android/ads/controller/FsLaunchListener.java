/*
 * Passes full-screen ad launch events on to the AdFsController's dialog timer and to its
 * controller listener, skipping any target that is null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsLaunchListener;

final class FsLaunchListener implements AdFsLaunchListener {
    private AdFsController controller;

    FsLaunchListener(AdFsController controller) {
        this.controller = controller;
    }

    @Override
    public final void fsFinish() {

        // fsFinish only notifies the listener and does not touch the dialog.
        if (controller.mControllerListener != null) {
            controller.mControllerListener.onFinishFullScreenAd();
        }

    }

    @Override
    public final void fsLandingPageParse() {
        // parseTimer is called on the dialog before the listener is told the landing page has
        // started.
        if (controller.dialog != null) {
            controller.dialog.parseTimer();
        }
        if (controller.mControllerListener != null) {
            controller.mControllerListener.onStartFullScreenLandPage();
        }
    }

    @Override
    public final void fsLandingPageResume() {

        // resumeTimer on the same dialog pairs with the parseTimer call above, around the
        // landing-page visit.
        if (controller.dialog != null) {
            controller.dialog.resumeTimer();
        }
        if (controller.mControllerListener != null) {
            controller.mControllerListener.onEndFullScreenLandpage();
        }
    }

}
