package hugh.android.app.adsmogo.ycm.android.ads.views;

/**
 * The expansion that an expanded web view belongs to, handed to its ExpandLoadListener.
 */
final class ExpandHost {
	ExpandTask expandTask;

	ExpandHost(ExpandTask expandTask) {
		this.expandTask = expandTask;
	}
}
