package hugh.android.app.adsmogo.controller.listener;

import android.view.ViewGroup;

/**
 * How an adapter reports to the core that drives it (banner, splash or interstitial).
 */
public interface AdsmogoCoreListener {

	void requestAdSuccess(ViewGroup adView, int networkType);

	void requestAdSuccess(ViewGroup adView, int networkType, int width, int height);

	void requestAdFail(ViewGroup adView);

	/** A video or timed ad has played to its end. */
	void playEnd();

	/** A video or timed ad stopped with an error. */
	void ErrorPlayEnd();
}
