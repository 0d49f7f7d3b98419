package hugh.android.app.adsmogo.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.model.obj.UXpXdXaXtXe;

/**
 * what 1 shows the update dialog; what 2 passes the info to updateListener. UpdateCheckTask picks
 * which one.
 */
final class AppUpdateHandler extends Handler {
	final AdsmogoAppUpdateRemind remind;

	
	AppUpdateHandler(AdsmogoAppUpdateRemind remind) {
		this.remind = remind;
	}

	@Override
	public final void handleMessage(Message msg) {
		UXpXdXaXtXe update = (UXpXdXaXtXe) msg.obj;

		switch (msg.what) {
		case 1:
			String sVersion = "版本名称:";
			String relDate = "发布时间:";
			String title = "发现新版本应用";
			String updateBtn = "立即更新";
			String refuseBtn = "以后再说";
			// targetVersion is later added to the toast text by UpdateDialogListener.
			remind.targetVersion = "开始下载";
			String countryCode = CountryCodeHelper.getCountryCode(remind.activity);
			// Any country code other than "cn" gets English text.
			if (!countryCode.equals("cn")) {
				sVersion = "Version:";
				relDate = "Release Date:";
				title = "New Version";
				updateBtn = "Update";
				refuseBtn = "Remind me later";
				remind.targetVersion = "Downloading";
			}

			// A null update throws in here and is only logged.
			try {
				StringBuilder dialog_message = new StringBuilder();
				dialog_message.append(sVersion).append(update.version);
				dialog_message.append("\n");
				dialog_message.append(relDate).append(update.date);
				dialog_message.append("\n\n");
				dialog_message.append(update.description);

				new AlertDialog.Builder(remind.activity)
						.setTitle(title)
						.setMessage(dialog_message.toString())
						.setPositiveButton(updateBtn,
								new UpdateDialogListener(this, update))
						.setNegativeButton(refuseBtn, null).show();
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "Show Update Dialog", e);
			}
			break;
		case 2:
			if (remind.updateListener != null) {
				if (update != null) {
					remind.updateListener
							.onAppUpdateRemindReturnedInfo(update);
				} else {
					L.e("AdsMOGO SDK", "update is null");
				}
			}
			break;
		}
	}

}
