/*
 * Empty dialog click handler, so the confirm button that uses it only closes its dialog.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// intentional no-op;
	}
}
