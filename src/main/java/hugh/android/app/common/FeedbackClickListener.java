/*
 * Dialog button listener that hands off to Notifier.sendFeedbackEmail, which opens a mail composer
 * or shows a toast when no mail app is found.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	FeedbackClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Notifier.sendFeedbackEmail(context);

	}
}
