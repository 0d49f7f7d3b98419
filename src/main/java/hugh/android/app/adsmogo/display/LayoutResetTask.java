package hugh.android.app.adsmogo.display;

/**
 * Scheduler task that resets the given layout through AdsmogoLayout.loadInstalledApps.
 */
final class LayoutResetTask implements Runnable {

	private AdsmogoLayout layout;

	LayoutResetTask(AdsmogoLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public final void run() {
		AdsmogoLayout.loadInstalledApps(layout);
	}
}
