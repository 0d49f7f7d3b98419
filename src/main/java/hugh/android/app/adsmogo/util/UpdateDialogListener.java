package hugh.android.app.adsmogo.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.model.obj.UXpXdXaXtXe;

/**
 * Update button: announces the download, then hands the title and link to UpdateService.
 */
final class UpdateDialogListener implements DialogInterface.OnClickListener {
	private AppUpdateHandler handler;
	private UXpXdXaXtXe info;

	UpdateDialogListener(AppUpdateHandler handler, UXpXdXaXtXe info) {
		this.handler = handler;
		this.info = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Shows the quoted app name followed by the localized targetVersion set in
		// AppUpdateHandler.
		Toast.makeText(this.handler.remind.activity,
				"\"" + this.info.appName + "\""
						+ this.handler.remind.targetVersion, Toast.LENGTH_SHORT)
				.show();
		Intent intent = new Intent(this.handler.remind.activity,
				UpdateService.class);
		// UpdateService reads these extra keys, so they must stay in step with it.
		intent.putExtra("mogo_title", this.info.appName);
		intent.putExtra("mogo_link", this.info.download_url);
		this.handler.remind.activity.startService(intent);
	}
}
