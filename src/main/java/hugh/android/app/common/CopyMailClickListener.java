/*
 * Puts a given text on the clipboard and then opens a mail composer addressed to a fixed feedback
 * address, so the user can paste the text into the message.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

final class CopyMailClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String text;

	CopyMailClickListener(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy happens before the composer starts so the text is ready to paste once it opens.
		cm.setText(text);
		Uri uri = Uri.parse("mailto:feedback@mail.example");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		context.startActivity(intent);
	}
}
