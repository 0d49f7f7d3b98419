/*
 * Forwards app-wide activity pause and resume callbacks to one AdsmogoLayout, so the layout's ad
 * view state follows its host activity; the other callbacks do nothing. The paused or resumed
 * activity is matched to the one in the layout's activityReference by class name, so another
 * instance of the same class also matches. On a match, activityStateFlag is set (false on pause,
 * true on resume) before changeAdviewState is called, so that call sees the new value.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import hugh.android.app.adsmogo.util.L;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

	/**
	 * Layout whose activityStateFlag and ad view state this listener drives.
	 */
	private AdsmogoLayout layout;
	
	public ActivityLifecycleListener(AdsmogoLayout obj) {
		layout = obj;
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		L.d("AdsMOGO SDK",
				(new StringBuilder("onActivityPaused "))
						.append(activity.getClass().getName()).toString());
		L.d("AdsMOGO SDK",
				(new StringBuilder("activityReference.get()  "))
						.append(layout.activityReference.get()
								.getClass().getName()).toString());
		if (layout.activityReference.get().getClass() != null) {
			String s = layout.activityReference
					.get().getClass().getName();
			String s1 = activity.getClass().getName();
			if (s.equals(s1)) {
				layout.activityStateFlag = false;
				layout.changeAdviewState();
			}
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		L.d("AdsMOGO SDK",
				(new StringBuilder("onActivityResumed "))
						.append(activity.getClass().getName()).toString());
		L.d("AdsMOGO SDK",
				(new StringBuilder("activityReference.get()  "))
						.append(layout.activityReference.get()
								.getClass().getName()).toString());
		if (layout.activityReference.get().getClass() != null) {
			String s = layout.activityReference
					.get().getClass().getName();
			String s1 = activity.getClass().getName();
			if (s.equals(s1)) {
				layout.activityStateFlag = true;
				layout.changeAdviewState();
			}
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}
}
