/*
 * RunContent task that calls controller.request() only while the controller's isRun flag is true,
 * so a run after isRun is cleared sends no request.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.base.RunContent;

final class FsRequestRunner implements RunContent {
    private AdFsController controller;

    FsRequestRunner(AdFsController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.isRun) {
            controller.request();
        }
    }
}
