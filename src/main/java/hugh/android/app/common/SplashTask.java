package hugh.android.app.common;

import android.content.Intent;
import android.os.AsyncTask;

import hugh.android.app.zidian.ZiDian;

/**
 * doInBackground sleeps one second off the UI thread. onPostExecute then runs on the UI thread,
 * opens ZiDian and finishes the splash.
 */
final class SplashTask extends AsyncTask {
	final SplashActivity activity;

	private SplashTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument only tells this constructor apart from the private one.
	 */
	SplashTask(SplashActivity activity, byte b) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return pauseOneSecond();
	}

	private static Void pauseOneSecond() {
		try {
			// An interrupt just ends the wait early.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.startActivity(new Intent(activity, ZiDian.class));
		activity.finish();
	}
}
