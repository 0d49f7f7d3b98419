/*
 * Handles the download button by turning a string resource into a file name and checking external
 * storage through SearchUtil. It then either shows an error dialog or starts a background download
 * of that file into a hugh.android folder.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

import com.galhttprequest.GalDownLoadTask;
import com.galhttprequest.GalDownloadParams;
import com.galhttprequest.SimpleDownLoadTaskListener;

import hugh.gfddtrum.daquan.R;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final int rid;

	DownloadClickListener(Context context, int rid) {
		this.context = context;
		this.rid = rid;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String db = context.getString(rid);
		String url = "http://app-files.example/" + db;
		// A result of "-1" or "0" selects one of the two error messages, and any other result is
		// used as the base directory.
		String msg = SearchUtil.getFreeSpacePath(20);
		if ("-1".equals(msg)) {
			Notifier.showMessageDialog(context, R.string.sd_off);
		} else if ("0".equals(msg)) {
			Notifier.showMessageDialog(context, R.string.sd_full);
		} else {
			// For example, a base of /sdcard and a file name x.db give the target path
			// /sdcard/hugh.android/x.db.
			GalDownloadParams params = new GalDownloadParams(url, db, msg + "/hugh.android/" + db, context, rid);
			GalDownLoadTask task = new GalDownLoadTask(context, new SimpleDownLoadTaskListener(context));
			task.execute(params);
		}
	}
}
