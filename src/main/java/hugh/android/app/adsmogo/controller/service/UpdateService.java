/*
 * Turns each start intent carrying a link into a background APK download with a status-bar
 * progress notification. onStart skips links already in AdsmogoUtil.pendingUrls and picks a target
 * file. It then hands the work to a DownloadLauncher thread with a plain Notification, or to a
 * DownloadTask thread with a support-library builder created by reflection. downloadFile streams
 * the bytes and paces the notifications, resolveRedirect follows 302 responses, and
 * installDownloadedApk prompts or opens the installer. notificationManager is assigned only in
 * onStart, so downloadFile needs a prior start.
 */
package hugh.android.app.adsmogo.controller.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class UpdateService extends Service {
	String startDownloadLabel = "开始下载";
	private boolean supportsV4 = false;// 是否支持support_v4包
	/**
	 * Incremented on each accepted start and passed to the download task, so each start gets its
	 * own number.
	 */
	private int downloadCount = 0;
	NotificationManager notificationManager = null;
	Intent launchIntent = null;
	Intent lastIntent = null;
	/**
	 * Counts accepted starts; a duplicate of a pending link returns before this is incremented.
	 */
	int startCount = 0;
	Handler handler = null;
	
	public UpdateService() {
		handler = new UpdateHandler(this);
	}
	
	/**
	 * Formats milliseconds by treating them as a GMT time of day, so values of a day or more wrap
	 * around. For example, 125000 formats as 00时02分05秒 and is trimmed to 02分05秒, while 5000 drops
	 * both zero fields and becomes 05秒.
	 */
	public static String formatDuration(int ms) {
		String time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("HH时mm分ss秒");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		time = sdf.format(ms);
		if (time.startsWith("00时")) {
			time = time.replace("00时", "");
		}
		if (time.startsWith("00分")) {
			time = time.replace("00分", "");
		}
		return time;
	}
	
	static String getRealUrl(UpdateService service, String urlStr) {
		return service.resolveRedirect(urlStr);
	}
	
	// 跟随302跳转，返回最终地址；失败时返回null
	private String resolveRedirect(String urlStr) {
		// Only a 302 is followed; any other status, including 200 or 301, returns the input
		// unchanged. Each 302 recurses on its Location, so a chain ends at the first non-302
		// response. An empty Location or any exception yields null.
		String realUrl = urlStr;
		try {

			URL url = new URL(urlStr);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setInstanceFollowRedirects(false);
			con.setConnectTimeout(6000);
			int responseCode = con.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				String location = con.getHeaderField("Location");
				if (TextUtils.isEmpty(location)) {
					L.w("AdsMOGO SDK", "updateService 302 getHeaderField is null");
					realUrl = null;
				} else {
					realUrl = resolveRedirect(location);
					
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			L.e("AdsMOGO SDK", "updateService getRealUrl  Exception ", ex);
			realUrl = null;
		}
		return realUrl;
	}
	
	static void installApk(UpdateService service, File file) {
		service.openApk(file);
	}
	
	// promptInstall为1时弹窗确认安装（需悬浮窗权限），为2时直接安装
	static void installDownloadedApk(UpdateService service, File file, int promptInstall) {
		// promptInstall 1 without the overlay permission and promptInstall 2 both open the
		// installer at once. Any other value, including the 0 default read in onStart, does
		// nothing.
		if (file != null) {
			switch (promptInstall) {
			case 1:
				if (GetUserInfo.isPermission(service, "android.permission.SYSTEM_ALERT_WINDOW")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(service);
					builder.setMessage("下载完成，确定安装吗?")
							.setTitle("提示").setPositiveButton("确认", new InstallDialogListener(service, file))
							.setNegativeButton("取消", new CancelDialogListener());
					AlertDialog dialog = builder.create();
					// Setting the window type to a system alert lets the dialog appear from a
					// service context, which is why the overlay permission is checked first.
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					dialog.show();
					break;
				}
				service.openApk(file);
				break;
			case 2:
				service.openApk(file);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service rather
	 * than an activity. The archive MIME type routes the view intent to the package installer.
	 */
	private void openApk(File file) {//自动打开APK
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
	
	/**
	 * Overwrites destFile and posts notifications under pkgid as bytes arrive. A 404 or an I/O
	 * error propagates after finally closes the connection and the streams.
	 */
	public final long downloadFile(String downloadUrl, File destFile,
			Notification udnotif, int pkgid, PendingIntent contentItent, String title)
			throws Exception {// 下载文件
		HttpURLConnection hurlc = null;
		InputStream in = null;
		FileOutputStream out = null;
		int len = 0;
		URL url = null;
		int max = 0;// 总大小
		long downloaded = 0;// 下载大小
		long shBytesRead = 0;
		long lgTotalRead = 0;
		boolean isNotifySet = true;
		boolean holdProgress = false;// 显示进度超过实际下载量时暂停通知
		int notifiedPercent = 0;

		try {
			url = new URL(downloadUrl);
			hurlc = (HttpURLConnection) url.openConnection();
			hurlc.setRequestProperty("User-Agent", "PacificHttpClient");
			hurlc.setConnectTimeout(10 * 1000);
			hurlc.setReadTimeout(30 * 1000);
			max = hurlc.getContentLength();
			L.d("AdsMOGO SDK", "下载长度为：  " + max);
			if (hurlc.getResponseCode() == 404) {
				L.e("AdsMOGO SDK", "downloadUpdateFile code == 404");
				throw new Exception("fail!");
			}
			in = hurlc.getInputStream();
			out = new FileOutputStream(destFile, false);
			byte buffer[] = new byte[10 * 1024];
			while ((len = in.read(buffer)) > 0 && this != null) {
				out.write(buffer, 0, len);
				downloaded += len;
				if (isNotifySet) {
					// Shown progress first runs at twice the real rate: with max 1000 and 100-byte
					// reads, shBytesRead goes 200, 400, 600, and the doubling stops once it
					// reaches half of max.
					shBytesRead += len << 1;
				}
				if (shBytesRead < max * 0.5) {
					lgTotalRead = shBytesRead;
				} else {
					holdProgress = true;
					isNotifySet = false;
					if (downloaded >= shBytesRead) {
						holdProgress = false;
						lgTotalRead = downloaded;// 修正状态栏进度条

					} else {
						lgTotalRead = downloaded;
					}
				}
				udnotif.tickerText = title+startDownloadLabel;
				// getContentLength gives -1 when the length is unknown; only the first chunk then
				// posts, because notifiedPercent 1 blocks the percentage branch, whose division by
				// -1 stays negative.
				if (max == -1 && notifiedPercent == 0) {
					notifiedPercent = 1;
					udnotif.setLatestEventInfo(UpdateService.this, "\""
							+ title + "\"" + "正在下载", "", contentItent);
					notificationManager.notify(pkgid, udnotif);
				} else if (!holdProgress
						&& (notifiedPercent == 0
								|| ((int) (lgTotalRead * 100 / max)) - 10 > notifiedPercent)) {
					// Each post advances by exactly 10: a computed 40 against a posted 10 raises
					// the label only to 20.
					notifiedPercent += 10;
					udnotif.setLatestEventInfo(UpdateService.this,
							"\"" + title + "\"" + "正在下载",
							notifiedPercent + "%", contentItent);
					notificationManager.notify(pkgid, udnotif);
				}
			}
		} finally {
			if (hurlc != null) {
				hurlc.disconnect();
			}
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}

		return lgTotalRead;
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onStart(Intent _intent, int startId) {
		try {
			if (_intent == null) {
				Toast.makeText(this, "启动下载服务失败", Toast.LENGTH_SHORT).show();
				return;
			}
				String qs = _intent.getStringExtra("mogo_link");
				String t = _intent.getStringExtra("mogo_title");
				if (TextUtils.isEmpty(t)) {
					t = "";
				}
				
				// A pending link means that download is already running, so only an install check
				// is started for it.
				if (AdsmogoUtil.pendingUrls != null && AdsmogoUtil.pendingUrls.size() > 0) {
					if (AdsmogoUtil.pendingUrls.contains(qs)) {
						Toast.makeText(this, t+"正在下载", Toast.LENGTH_SHORT).show();
						new Thread(new InstallCheckTask(this, qs)).start();
						return;
					}
					AdsmogoUtil.pendingUrls.add(qs);
				}else {
					AdsmogoUtil.pendingUrls.add(qs);
				}
				
				startCount++;
				lastIntent = _intent;
				downloadCount++;
				File udfile = null;// apk文件
				File apkDir = null;// apk文件夹
				String durl = _intent.getStringExtra("durl");// 下载链接
				String rurl = _intent.getStringExtra("rurl");// 点击链接
				String iurl = _intent.getStringExtra("iurl");// 安装链接
				String pkg = _intent.getStringExtra("pkg");// 文件包名

				try {
					// Class.forName throws when the class is absent instead of returning null, so
					// the catch handles the false case.
					Class clazz = Class
							.forName("android.support.v4.app.NotificationCompat$Builder");
					if (clazz != null) {
						supportsV4 = true;
					} else {
						supportsV4 = false;
					}
				} catch (Exception e) {
					supportsV4 = false;
				}
				
				L.d("AdsMOGO SDK", "isSupportV4:   " + supportsV4);
				// 是否提示用户安装
				int promptInstall = _intent.getIntExtra("promptInstall", 0);
				L.d("AdsMOGO SDK", "updateservice promptInstall :"
						+ promptInstall);

				if (Environment.MEDIA_MOUNTED.equals(
						Environment.getExternalStorageState())) {
					apkDir = new File(Environment.getExternalStorageDirectory()
							, "MOGO/download/");
					// With no mounted external storage, both files stay null; otherwise the name
					// comes from AdsmogoUtilTool.md5 of the link.
					udfile = new File(apkDir.getPath(), AdsmogoUtilTool.md5(qs) + ".apk");
				}
				
				Toast.makeText(this, t+startDownloadLabel, Toast.LENGTH_SHORT).show();
				notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				if (!supportsV4) {// 不支持v4包
					long whent = System.currentTimeMillis();
					Notification notification = new Notification(
							android.R.drawable.stat_sys_download, "", whent);
					launchIntent = new Intent(this, UpdateService.class);
					PendingIntent contentIntent = PendingIntent.getActivity(
							UpdateService.this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
					notification.flags |= Notification.FLAG_ONGOING_EVENT;
					Thread downloader = new Thread(new DownloadLauncher(
							UpdateService.this, promptInstall,
							notification, contentIntent,
							downloadCount, udfile, apkDir,
							qs, t, durl, rurl, iurl, pkg));
					downloader.start();
				} else {
					launchIntent = new Intent(this, UpdateService.class);
					PendingIntent contentIntent = PendingIntent.getActivity(
							UpdateService.this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
					try {
						Class clazz = Class
								.forName("android.support.v4.app.NotificationCompat$Builder");
						Object notification = null;
						if (clazz != null) {
							Constructor c = clazz
									.getDeclaredConstructor(Context.class);
							if (c != null) {
								notification = c.newInstance(UpdateService.this);
							}
						}

						// The setters are invoked by reflection because the support library is
						// only looked up at run time. The result of build is discarded, and the
						// builder itself goes to DownloadTask.
						Method m_setContentIntent = clazz.getMethod(
								"setContentIntent", PendingIntent.class);
						m_setContentIntent.invoke(notification, contentIntent);
						Method m_setSmallIcon = clazz.getMethod("setSmallIcon",
								Integer.TYPE);
						m_setSmallIcon.invoke(
								notification, android.R.drawable.stat_sys_download);
						Method build = clazz.getMethod("build");
						build.invoke(notification);
						Thread downloader = new Thread(new DownloadTask(
								UpdateService.this, promptInstall,
								clazz, notification, downloadCount,
								udfile, apkDir, qs, t, durl, rurl, iurl, pkg));
						downloader.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			super.onStart(_intent, startId);
		} catch (Exception e) {
			e.printStackTrace();
			this.stopSelf();
		}
	}

}
