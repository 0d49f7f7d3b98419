/*
 * Reports a click count for a layout and ration on whatever thread runs it. The layout is held
 * only weakly, and CountReporter.countClick is called only if the layout still exists.
 */
package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.controller.count.CountReporter;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;

/**
 * Runnable class used to count
 * 
 *
 */
final class LayoutCountRunnable implements Runnable {

	private WeakReference<AdsmogoLayout> layoutRef;
	private Ration ration;
	private AdsCount count;
	
	/**
	 * Constructor
	 * 
	 * @param layout Layout
	 * @param ration Ration
	 * @param count Count
	 */
	public LayoutCountRunnable( AdsmogoLayout layout, Ration ration, AdsCount count ) {
		// The weak reference keeps a pending runnable from keeping the layout alive.
		this.layoutRef = new WeakReference<AdsmogoLayout>(layout);
		this.ration = ration;
		this.count = count;
	}

	@Override
	public final void run() {
		AdsmogoLayout layout =	layoutRef.get();
		// If the layout has already been collected, the click is not reported.
		if( layout != null ) {
			CountReporter cr = new CountReporter();
			cr.countClick(layout, ration, count);
		}
		
	}
	
	
	
}
