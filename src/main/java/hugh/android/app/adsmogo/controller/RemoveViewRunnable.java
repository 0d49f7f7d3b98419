package hugh.android.app.adsmogo.controller;

import android.view.ViewGroup;

import hugh.android.app.adsmogo.util.L;

/**
 * Runnable used to remove an ad view from the Layout
 * 
 */
final class RemoveViewRunnable implements Runnable {

	private AdsmogoCore core;
	private ViewGroup view;

	/**
	 * Constructor
	 * 
	 * @param core Adsmogocore
	 * @param view The ad view to remove
	 */
	public RemoveViewRunnable( AdsmogoCore core, ViewGroup view ) {
		this.core = core;
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The core's layout is read at run time, not captured at construction. Removal is skipped
		// when there is no layout or no view.
		if( core.layout != null && core.layout != null && view != null ) {
			L.i("AdsMOGO SDK", "RemoveAdView>" + view );
			core.layout.removeView( view );
		}
	}
	
}
