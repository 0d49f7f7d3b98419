/*
 * Relaunches the app from its launch activity when the dialog button is pressed.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class RestartClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	RestartClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent it = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the launch
		// activity, so that instance returns to the top instead of being stacked again.
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(it);
	}
}
