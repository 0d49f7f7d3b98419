package hugh.android.app.adsmogo.ycm.android.ads.base;

/**
 * The task that AdHandlerThread posts: it runs the thread's current RunContent, if one is set.
 */
final class RunContentTask implements Runnable {
	private AdHandlerThread thread;

	RunContentTask(AdHandlerThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		if (thread.runContent != null) {
			thread.runContent.run();
		}
	}
}
