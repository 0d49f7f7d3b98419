/*
 * Dialog button listener whose click does nothing, so pressing the button only closes its dialog.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// intentional no-op;
	}
}
