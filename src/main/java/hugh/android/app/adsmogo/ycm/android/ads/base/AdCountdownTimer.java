package hugh.android.app.adsmogo.ycm.android.ads.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed. It ticks every interval on the main thread, with the
 * time left and the number of ticks so far, and calls onFinish when the time is up.
 */
public abstract class AdCountdownTimer {
	private final long mMillisInFuture;
	private final long mInterval;
	private long mMillisLeft;
	private long mStopTimeInFuture;
	private int mTickCount;
	private boolean mRunning;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public AdCountdownTimer(long millisInFuture, long interval) {
		mMillisInFuture = millisInFuture;
		mInterval = interval;
		mMillisLeft = millisInFuture;
	}

	public abstract void onFinish();

	public abstract void onTick(long millisLeft, int tickCount);

	/**
	 * Starts from the full time; a timer that is running goes on as it is.
	 */
	public final synchronized void start() {
		if (mRunning) {
			return;
		}
		mMillisLeft = mMillisInFuture;
		mTickCount = 0;
		run();
	}

	public final synchronized void cancel() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public final synchronized void pause() {
		if (mRunning) {
			mMillisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
			cancel();
		}
	}

	public final synchronized void resume() {
		if (!mRunning && mMillisLeft > 0 && mMillisLeft < mMillisInFuture) {
			run();
		}
	}

	private void run() {
		mRunning = true;
		mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeft;
		mHandler.post(mTick);
	}

	private synchronized void tick() {
		if (!mRunning) {
			return;
		}
		long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
		if (left <= 0) {
			mRunning = false;
			mMillisLeft = 0;
			onFinish();
			return;
		}
		onTick(left, mTickCount++);
		mHandler.postDelayed(mTick, Math.min(left, mInterval));
	}
}
