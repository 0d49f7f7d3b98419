/*
 * Maps the four full-screen events to fixed track types sent via controller.SendTrack: custom
 * close 211, end 212, landing page 214, show 216.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsTrackListener;

final class FsTrackListener implements AdFsTrackListener {
    private AdFsController controller;

    FsTrackListener(AdFsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFsCustomClose() {
        controller.SendTrack(211);
    }

    @Override
    public final void onFsEnd() {
        controller.SendTrack(212);
    }

    @Override
    public final void onFsOpenLadingPage() {
        controller.SendTrack(214);
    }

    @Override
    public final void onFsShow() {
        controller.SendTrack(216);
    }

}
