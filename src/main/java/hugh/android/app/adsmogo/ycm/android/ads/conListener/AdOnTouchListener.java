/*
 * Touch callback with the same signature as Android's View.OnTouchListener.onTouch method.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

import android.view.MotionEvent;
import android.view.View;

public interface AdOnTouchListener {
	public boolean onTouch(View v, MotionEvent event);
}
