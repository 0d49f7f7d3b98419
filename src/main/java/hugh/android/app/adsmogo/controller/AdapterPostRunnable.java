/*
 * Hands cleanup of an ad adapter to the UI-side handler of the core's layout. When run, it posts
 * an AdapterCleanupRunnable that calls finish and then clears the adapter's cache.
 */
package hugh.android.app.adsmogo.controller;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Posts the cleanup of an adapter to the layout's handler
 *
 */
final class AdapterPostRunnable implements Runnable {
	
	private WeakReference adapterRef;
	private AdsmogoCore core;

	AdapterPostRunnable( AdsmogoCore core, WeakReference adapterRef ) {
		this.core = core;
		this.adapterRef = adapterRef;
	}

	@Override
	public final void run() {
		// With no adapter reference or no layout there is no handler to post to, so the cleanup is
		// dropped.
		if( adapterRef == null || this.core.layout == null ) {
			return;
		}
		
		Handler handler = this.core.layout.handler;
		// Passing false means the posted cleanup calls finish before clearCache.
		handler.post(new AdapterCleanupRunnable(adapterRef, false));
		
	}
}
