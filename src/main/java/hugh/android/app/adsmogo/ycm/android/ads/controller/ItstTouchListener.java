/*
 * Handles a press on the interstitial: it notifies onClickItst, records the press position and the
 * time since display, and opens the click URL for image ads.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;

final class ItstTouchListener implements AdOnTouchListener{
	private AdItstController controller;

	ItstTouchListener(AdItstController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent me) {
		if(me.getAction() == MotionEvent.ACTION_DOWN){
			if (controller.mControllerListener != null){
				controller.mControllerListener.onClickItst();
			}

			// A press at 120.5, 40.0 made 2500 ms after beginShowTime gives pst "120.5,40.0" and
			// dts "2500".
			controller.pst = me.getX() + "," + me.getY();
			controller.dts = String.valueOf(System.currentTimeMillis() - controller.beginShowTime);

			// Only image material opens the click URL here; other types send clicks through the
			// page's own callbacks, such as UpdateHandler.adClick.
			if(controller.mAdMateriadl != null && "img".equalsIgnoreCase(controller.mAdMateriadl.getcType()) && controller.mData != null){
				controller.onClickItst(controller.mData.getClickUrl());
			}
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
