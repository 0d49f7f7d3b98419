/*
 * Handles a press on the video dialog: it notifies onClickVideo, records pst as "x,y" and dts as
 * milliseconds since showVideo set beginShowTime, then opens the click URL.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;

final class VideoTouchListener implements AdOnTouchListener{
	private AdVideoController controller;

	VideoTouchListener(AdVideoController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent me) {
		if(me.getAction() == MotionEvent.ACTION_DOWN){
			if(controller.mControllerListener != null){
				controller.mControllerListener.onClickVideo();
			}
			controller.pst = me.getX() + "," + me.getY();
			controller.dts = String.valueOf(System.currentTimeMillis() - controller.beginShowTime);
			// Unlike the interstitial, there is no material type check: any press with loaded data
			// opens the click URL, and returning false lets the event continue to the view.
			if(controller.mData != null){
				controller.onClickVideo(controller.mData.getClickUrl());
			}
		}
		return false;
	}
}
