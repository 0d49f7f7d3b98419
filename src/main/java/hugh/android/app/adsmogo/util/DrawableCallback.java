package hugh.android.app.adsmogo.util;

import android.graphics.drawable.Drawable;

/**
 * Gets an image that was loaded off the UI thread, on the UI thread.
 */
public interface DrawableCallback {
	void onDrawableLoaded(Drawable drawable);
}
