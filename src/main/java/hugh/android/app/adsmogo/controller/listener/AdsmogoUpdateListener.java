package hugh.android.app.adsmogo.controller.listener;

import hugh.android.app.adsmogo.model.obj.UXpXdXaXtXe;

/**
 * Told of a newer version of the app by util.AdsmogoAppUpdateRemind, in place of its dialog.
 */
public interface AdsmogoUpdateListener {

	void onAppUpdateRemindReturnedInfo(UXpXdXaXtXe info);
}
