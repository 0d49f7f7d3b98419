/*
 * Static helpers for user feedback: toasts, message and error dialogs, a download prompt, and
 * intents for mail, browser, sharing and clipboard. The dialog methods wire their buttons to the
 * listener classes in this package, and those listeners call back into these helpers. For example,
 * DownloadClickListener uses showMessageDialog to report storage errors. The methods that start
 * intents for mail, browsing and sharing catch any exception and fall back to a short centered
 * toast.
 */
package hugh.android.app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hugh.gfddtrum.daquan.R;

import java.net.URLEncoder;

public final class Notifier {

	public static void sendFeedbackEmail(Context context) {
		try {
			Intent it = new Intent(Intent.ACTION_SENDTO);
			// The subject is the app name, "_V" and the version name, URL-encoded, so app name
			// Dict and version 1.2 give the subject Dict_V1.2.
			String uri = "mailto:feedback@mail.example" + "?subject="
					+ URLEncoder.encode(context.getString(R.string.app_name) + "_V" + context.getString(R.string.version_name));
			it.setData(Uri.parse(uri));
			context.startActivity(it);
		} catch (Exception e) {
			showToast(context, "没有找到邮件应用！", false);
		}
	}

	public static void showMessageDialog(Context context, int rid) {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setMessage(rid).setTitle(R.string.prompt)
				.setNeutralButton(R.string.confirm, new NoOpDialogListener()).show();
	}

	/**
	 * Both showToast overloads pick LENGTH_LONG only when isLong is true and center the toast on
	 * screen; this one resolves a string resource first.
	 */
	public static void showToast(Context context, int id, boolean isLong) {
		Toast toast = (isLong) ? Toast.makeText(context, context.getString(id), Toast.LENGTH_LONG) : Toast.makeText(context,
				context.getString(id), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showErrorDialog(Context context, Exception e) {
		e.printStackTrace();
		// String.valueOf turns a null message into the text "null", and the settings map is
		// appended through its toString.
		String stack = String.valueOf(e.getMessage()) + "\n";
		stack += AppConfig.settingsMap + "\n";
		String rep = "错误报告:\n" + stack + "\n";
		try {
			// The right-hand side is built in full before being appended, so if the package lookup
			// throws, none of the device lines are added and the report keeps only the message and
			// settings.
			rep += "MODEL:" + Build.MODEL + "\nPRODUCT:" + Build.PRODUCT + "\nBRAND:" + Build.BRAND + "\nRELEASE:"
					+ Build.VERSION.RELEASE + "\nSDKLVL:" + Build.VERSION.SDK + "\nAPP_V:" + context.getText(R.string.version_name)
					+ "\nAPP_C:" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException ne) {
			ne.printStackTrace();

		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.dialogbody, null);
		TextView tv = (TextView) contentView.findViewById(R.id.dialog_bodytext);
		tv.setText(rep);
		// Try again relaunches the app's launch activity, copy puts the report on the clipboard
		// and opens mail, and ignore just closes the dialog.
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setView(contentView).setTitle(R.string.dlg_error)
				.setNeutralButton(R.string.btn_tryagain, new RestartClickListener(context))
				.setPositiveButton(R.string.btn_copymsg, new CopyMailClickListener(context, rep))
				.setNegativeButton(R.string.btn_ignore, new CancelClickListener()).create().show();
	}

	public static void openBrowser(Context context, String url) {
		try {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(it);
		} catch (Exception e) {
			showToast(context, "没有找到浏览器应用！", false);
		}
	}

	public static void showToast(Context context, String text, boolean isLong) {
		Toast toast = (isLong) ? Toast.makeText(context, text, Toast.LENGTH_LONG) : Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showDownloadDialog(Context context, int rid) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.dialogbody, null);
		TextView tv = (TextView) contentView.findViewById(R.id.dialog_bodytext);
		tv.setText(R.string.download);
		// The positive button downloads the file named by string resource rid, and the negative
		// button sends feedback instead.
		new AlertDialog.Builder(context).setIcon(R.drawable.icon).setView(contentView).setTitle(R.string.prompt)
				.setPositiveButton(R.string.btn_downapp, new DownloadClickListener(context, rid))
				.setNegativeButton(R.string.btn_feedback, new FeedbackClickListener(context)).create().show();
	}

	public static void openAd(Context context, String kw) {
		String gg = "http://ad2.easou.com:8080/j10ad/ea2.jsp?channel=11&wver=t&cid=YOUR_CID&q=";
		// The keyword is percent-encoded with Uri.encode before it is appended to the query
		// string.
		gg += Uri.encode(kw);
		Notifier.openBrowser(context, gg);
	}

	public static void shareText(Context context, String text) {
		try {
			Intent t = new Intent(Intent.ACTION_SEND);
			t.setType("text/plain");
			t.putExtra(android.content.Intent.EXTRA_SUBJECT, "通过示例工作室《新华字典》分享");
			// A fixed signature line is appended to the shared text, and createChooser makes the
			// user pick the target app each time.
			t.putExtra(android.content.Intent.EXTRA_TEXT, text + "\n-《新华字典》安卓版#示例工作室作品#(@示例用户)http://www.app.example");
			context.startActivity(Intent.createChooser(t, "分享到"));
		} catch (Exception e) {
			showToast(context, "没有找到可分享应用！", false);
		}
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
		showToast(context, "" + context.getString(R.string.clipboard_done), false);
	}
}
