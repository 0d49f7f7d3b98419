/*
 * Touch handler for the share popup's cancel bar: it greys the label while pressed and restores
 * the blue on release. Only when the release lands inside the bar's visible area does it call the
 * optional cancelClickListener and start the animated dismissal.
 */
package hugh.android.app.adsmogo.display;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.util.L;

final class CancelTouchListener implements View.OnTouchListener {
    private TextView cancelLabel;
    private LinearLayout buttonLayout;
    private SharePopup popup;
    CancelTouchListener(SharePopup popup, TextView cancelLabel, LinearLayout buttonLayout) {
        this.popup = popup;
        this.cancelLabel = cancelLabel;
        this.buttonLayout = buttonLayout;
    }
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (this.cancelLabel != null) {
                        this.cancelLabel.setTextColor(Color.GRAY);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (this.cancelLabel != null) {
                        this.cancelLabel.setTextColor(Color.rgb(0, 122, 255));
                    }
                    // The visible rect is in the view's own coordinates, matching event.getX and
                    // getY; a finger dragged off the bar before lifting fails this test, and then
                    // only the coordinates are logged.
                    Rect rect = new Rect();
                    v.getLocalVisibleRect(rect);
                    if (event.getX() >= rect.left && event.getX() <= rect.right && event.getY() >= rect.top && event.getY() <= rect.bottom) {
                        if (this.popup.cancelClickListener != null) {
                            this.popup.cancelClickListener.onClick(this.buttonLayout);
                        }
                        this.popup.dismissWithAnimation();
                    } else {
                        L.d("AdsMOGO SDK", event.getX() + "," + rect.left + "," + rect.right + "," + rect.top + "," + rect.bottom + "," + event.getY());
                    }
                    break;  
                }
            }
        } catch (Exception e) {
            L.i("AdsMOGO SDK", "sharePopup e:" + e.getMessage());
        }
        // Returning true even for ACTION_DOWN is what lets the view receive the later ACTION_UP of
        // the same gesture.
        return true;
    }
}
