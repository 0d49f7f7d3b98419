/*
 * Records where and when a banner was tapped on the shared controller, then tells the controller's
 * listener and, for image creatives, opens the click.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class BannerTouchListener implements AdOnTouchListener {
    private AdBannerController controller;

    BannerTouchListener(AdBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LogUtil.addLog("banner ontouch");
        // Action 0 is MotionEvent.ACTION_DOWN, so only the first press is handled; move and up
        // events do nothing here.
        if (event.getAction() == 0) {
            // pst holds the position as "x,y" text, e.g. a press at 12.0, 40.5 gives "12.0,40.5";
            // dts is milliseconds since beginShowTime, which BannerWebViewLoadedListener sets when
            // the page finishes loading.
            controller.pst = event.getX() + "," + event.getY();
            controller.dts = String.valueOf(System.currentTimeMillis() - controller.beginShowTime);
            if (controller.mControllerListener != null) {
                controller.mControllerListener.onClickBanner();
            }
            // Only "img" creatives are clicked here, using the ad data's default click URL; other
            // creative types reach onClickBanner through the web listener's adClick instead.
            if (controller.mAdMateriadl != null && "img".equalsIgnoreCase(controller.mAdMateriadl.getcType()) && controller.mData != null) {
                controller.onClickBanner(controller.mData.getClickUrl());
            }
        }
        // Returning false leaves the event unconsumed, so the view still gets it.
        return false;
    }
}
