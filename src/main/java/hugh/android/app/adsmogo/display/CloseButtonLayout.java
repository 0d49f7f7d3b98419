/*
 * Relative layout that, when its size changes, sizes the close container to the ad group and puts
 * a close button in it. Size comes from the group, then its measured size, then relativeLayout's
 * measured size; unless it exceeds 100 by 20 nothing happens. For ad types 2 and 16 the button
 * params are built once as an 18 dp square on the right; the button is made once and reused. The
 * container resize is posted to the handler through LayoutUpdater.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;

final class CloseButtonLayout extends RelativeLayout {

	final AdsmogoLayout layout;
	private Activity activity;

	CloseButtonLayout(AdsmogoLayout obj, Context context,
			ViewGroup viewgroup, RelativeLayout relativelayout,
			Activity activity1) {
		super(context);
		layout = obj;
		group = viewgroup;
		relativeLayout = relativelayout;
		activity = activity1;
	}

	private ViewGroup group;
	final RelativeLayout relativeLayout;

	@Override
	protected final void onSizeChanged(int i, int j, int k, int l) {
		try {
			// fall back to measured sizes while the views are not laid out yet
			int i1 = group.getWidth();
			i = group.getHeight();
			j = i1;
			// Measured size is tried only when both sides are small, e.g. 0 by 0 before the first
			// layout pass.
			if (j <= 100 && i <= 20) {
				j = group.getMeasuredWidth();
				i = group.getMeasuredHeight();
			}
			k = j;
			l = i;
			// Here one side being too small is enough to switch to relativeLayout's measured size.
			if (k <= 100 || l <= 20) {
				j = relativeLayout.getMeasuredWidth();
				i = relativeLayout.getMeasuredHeight();
				k = j;
				l = i;
			}
			if (k <= 100 || l <= 20) {
				return;
			}
			RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
					k, l);
			// Rule 13 is CENTER_IN_PARENT, so the container is centred.
			layoutparams.addRule(13, -1);
			if (layout.closeButtonParams == null) {
				if(layout.configCenter.getAdType()==2){
					layout.closeButtonParams = new android.widget.RelativeLayout.LayoutParams(
							(int)(18 * AdsmogoScreenCalc.getDensity(activity)),
							(int)(18 * AdsmogoScreenCalc.getDensity(activity)));
					// Rule 11 is ALIGN_PARENT_RIGHT; at density 2 the button is 36 by 36 pixels.
					layout.closeButtonParams.addRule(11, -1);
					layout.closeButtonParams.setMargins(0, 0, 0, 0);
					
				} else if(layout.configCenter.getAdType()==16){
					layout.closeButtonParams = new android.widget.RelativeLayout.LayoutParams(
							(int)(18 * AdsmogoScreenCalc.getDensity(activity)),
							(int)(18 * AdsmogoScreenCalc.getDensity(activity)));
					layout.closeButtonParams.addRule(11, -1);
					layout.closeButtonParams.setMargins(0, 0, 0, 0);
				}
				
						
			}
			if (layout.closeButton == null) {
				layout.closeButton = null;
				layout.closeButton = new Button(activity);
				layout.closeButton.setBackgroundDrawable(layout.closeButtonDrawable);
			} else {
				// A reused button is detached from its old parent first, since a view can have
				// only one parent when added again.
				ViewParent viewparent = layout.closeButton.getParent();
				if (viewparent != null) {
					((RelativeLayout) viewparent).removeAllViews();
				}
			}
			layout.closeContainer.addView(layout.closeButton, layout.closeButtonParams);
			layout.handler.post(new LayoutUpdater(this, layoutparams));

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
