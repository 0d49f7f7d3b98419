/*
 * Reports an AdsCount with a Context on whatever thread runs it, by calling
 * CountReporter.countRIB.
 */
package hugh.android.app.adsmogo.controller;

import android.content.Context;

import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.count.CountReporter;

/**
 * Runnable used to report a count with a context
 */
final class CountRunnable implements Runnable {

	private AdsCount count;
	private Context context;

	public CountRunnable( AdsCount count, Context context ) {
		this.count = count;
		this.context = context;
	}
	
	@Override
	public final void run() {
		// A new reporter is made for each run, so no reporter state carries over between counts.
		CountReporter cr = new CountReporter();
		cr.countRIB( count, context );
	}
	
}
