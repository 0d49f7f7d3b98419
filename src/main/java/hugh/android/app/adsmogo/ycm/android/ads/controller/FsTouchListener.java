/*
 * Records where and when a full-screen ad was tapped on AdFsController and passes the click on.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;

final class FsTouchListener implements AdOnTouchListener {
    private AdFsController controller;

    FsTouchListener(AdFsController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only action 0, MotionEvent.ACTION_DOWN, is handled. Unlike the banner version, the
        // listener is notified before pst and dts are recorded.
        if (event.getAction() == 0) {
            if (controller.mControllerListener != null) {
                controller.mControllerListener.onClickFullScreenAd();
            }
            controller.pst = event.getX() + "," + event.getY();
            controller.dts = String.valueOf(System.currentTimeMillis() - controller.beginShowTime);
            // Only "img" creatives are clicked here, using the ad data's default click URL;
            // returning false leaves the event for the view.
            if (controller.mAdMateriadl != null && "img".equalsIgnoreCase(controller.mAdMateriadl.getcType()) && controller.mData != null) {
                controller.onClickFs(controller.mData.getClickUrl());
            }
        }
        return false;
    }
}
