package hugh.android.app.adsmogo.mriad.util;

/**
 * Told about the video that a rich-media ad plays: ready, played to the end, failed.
 */
public interface AdsmogoPlayerListener {
	void onPrepared();

	void onComplete();

	void onError();
}
