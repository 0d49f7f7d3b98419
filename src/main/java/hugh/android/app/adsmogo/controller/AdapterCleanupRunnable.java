package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;

import java.lang.ref.WeakReference;

/**    
 * Runnable used to cleanup an Adapter  
 *
 */
final class AdapterCleanupRunnable implements Runnable {

	private WeakReference<AdsmogoAdapter> adapterRef;
	private boolean skipFinish;
	
	/**
	 * Constructor
	 * 
	 * @param adapterRef An Adapter
	 * @param skipFinish skip adapter.finish() step
	 */
	public AdapterCleanupRunnable( WeakReference adapterRef, boolean skipFinish ) {
		this.adapterRef = adapterRef;
		this.skipFinish = skipFinish;
	}
	@Override
	public final void run() {
		// If the adapter is still reachable, it is finished (unless skipped) and its cache
		// cleared. The reference is then dropped, so a second run does nothing.
		if( adapterRef != null ) {
			AdsmogoAdapter adapter = adapterRef.get();
			if( adapter != null ) {
				if( !skipFinish ) {
					adapter.finish();
				}
				adapter.clearCache();
			}
			// Cleared even when the adapter was already collected.
			adapterRef.clear();
			adapterRef = null;
		}
	}

}
