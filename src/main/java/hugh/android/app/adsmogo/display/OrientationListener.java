/*
 * Sensor-driven watcher for the full-screen ad dialog: it ignores the reported angle and compares
 * the configuration orientation with the owner's cached one. On a change it updates isLandscape
 * and reapplies the saved layout.
 */
package hugh.android.app.adsmogo.display;

import android.content.Context;
import android.view.OrientationEventListener;

import hugh.android.app.adsmogo.util.L;

final class OrientationListener extends OrientationEventListener {

    private ShowFullScreenDialog owner;

    OrientationListener(ShowFullScreenDialog owner, Context act) {
        super(act);
        this.owner = owner;
    }
    
    public final void onOrientationChanged(int orientation) {
    	int nowOrientation = this.owner.context.getResources().getConfiguration().orientation;
        if (nowOrientation != this.owner.currentOrientation) {
            synchronized (this) {
                this.owner.currentOrientation = nowOrientation;
                L.d("AdsMOGO SDK", "Dialog Orientation Changed");
                // 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT; any
                // other value leaves isLandscape as it was.
                if (nowOrientation == 2) {
                	this.owner.isLandscape = true;
                } else if (nowOrientation == 1) {
                	this.owner.isLandscape = false;
                }
                // Relayout reuses the arguments stored by the last applied setLayout call, and is
                // skipped until one has been applied.
                if (this.owner.interstitialListener != null && this.owner.layoutApplied) {
                	this.owner.setLayout(this.owner.layoutContent, this.owner.layoutApplied, this.owner.layoutMode, this.owner.layoutWidth, this.owner.layoutHeight);
                }
            }
        }
    }
    
}
