/*
 * Receives a loaded drawable and sets it on the ImageView that the stored id finds in the dialog's
 * layout.
 */
package hugh.android.app.adsmogo.display;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import hugh.android.app.adsmogo.util.DrawableCallback;

final class DialogImageCallback implements DrawableCallback {

	private ShowInfoDialog dialog;
	/**
	 * The view id is looked up in the dialog each time a drawable arrives.
	 */
	private int imageViewId;
	
	DialogImageCallback(ShowInfoDialog dialog, int imageViewId) {
		
		this.dialog = dialog;
		this.imageViewId = imageViewId;
	}
	@Override
	public final void onDrawableLoaded(Drawable d) {
		((ImageView) dialog.findViewById(imageViewId)).setImageDrawable(d);
	}

}
