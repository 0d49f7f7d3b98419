/*
 * Downloads one file on a worker thread and reports the outcome to UpdateService's handler as one
 * Message carrying a DownloadInfo. run first resolves the link when the title is empty or "APK".
 * It then makes sure the directory and file exist and hands the transfer to service.downloadFile,
 * passing the plain Notification, its id and intent. Success is sent with what 0 and failure with
 * what 1. arg1 carries the notification id, and arg2 tells a storage failure (1) from a download
 * failure (0) that UpdateHandler offers to restart.
 */
package hugh.android.app.adsmogo.controller.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;

/**
 * 下载线程处理类
 */
final class DownloadLauncher implements Runnable {

    private Notification notification;
    private PendingIntent intent;
    private int notificationId;
    private File file;
    private File directory;
    private String url;
    private String title;
    private String downloadUrl;
    private String reportUrl;
    private String iconUrl;
    private String packageName;
    private UpdateService service;
    private Message message;
    private int promptInstall;
    /**
     * 构造器
     *
     * @param service
     * @param promptInstall
     * @param notification
     * @param intent
     * @param notificationId
     * @param file
     * @param directory
     * @param url
     * @param title
     * @param durl
     * @param rurl
     * @param iurl
     * @param pkg
     */
    public DownloadLauncher(UpdateService service, final int promptInstall, final Notification notification, final PendingIntent intent,
                            final int notificationId, final File file, final File directory,
                            final String url, final String title, final String durl, final String rurl,
                            final String iurl, final String pkg) {
        this.service = service;
        // Taken from the handler's pool here and filled in by run, which sends it at most once; it
        // is never sent when the link cannot be resolved.
        message = this.service.handler.obtainMessage();
        this.notification = notification;
        this.intent = intent;
        this.notificationId = notificationId;
        this.file = file;
        this.directory = directory;
        this.url = url;
        this.title = title;
        this.downloadUrl = durl;
        this.reportUrl = rurl;
        this.iconUrl = iurl;
        this.packageName = pkg;
        this.promptInstall = promptInstall;
    }

    @Override
    public final void run() {

        // Only when the title is empty or exactly "APK" does the link go through
        // UpdateService.getRealUrl and the title become its last path segment. An empty result
        // stops the service and returns without any report.
        if(TextUtils.isEmpty(title) || title.equals("APK")){
            this.url = UpdateService.getRealUrl(service, this.url);
            if(TextUtils.isEmpty(this.url)) {
                this.service.stopSelf();
                return;
            }
            // String.split drops trailing empty pieces, so "a/b/app.apk" gives "app.apk" and
            // "a/b/" gives "b".
            String[] urlSplits = this.url.split("/");
            this.title = urlSplits[urlSplits.length - 1];
        }

        DownloadInfo info = new DownloadInfo();
        info.title = title;
        info.notification = notification;
        info.file = file;
        info.setDownloadUrl(downloadUrl);
        info.setReportUrl(reportUrl);
        info.setIconUrl(iconUrl);
        info.setPackageName(packageName);
        info.setLinkUrl(url);
        info.setPromptInstall(promptInstall);
        // what 0 is the success code for the plain-Notification path; arg1 is the id UpdateHandler
        // uses to repost that notification.
        message.what = 0;
        message.obj = info;
        message.arg1 = notificationId;
        // 下载开始
        try {
            // Missing parent directories and an empty target file are created first. Any exception
            // here is reported as a storage failure (what 1, arg2 1), and no download is
            // attempted.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 1;
            message.arg2 = 1;
            Bundle bundle = new Bundle();
            bundle.putString("faild", "\"" + title + "\"下载失败，您的SD卡存在异常。");
            message.setData(bundle);
            service.handler.sendMessage(message);

            return;
        }

        try {
            // A byte count of zero or below is turned into an exception, so it gets the same
            // report as a thrown error: what 1 with arg2 0.
            if (this.service.downloadFile(this.url, this.file, notification, notificationId,
                                          intent, title) <= 0) {
                throw new Exception("empty download");
            }
            // 下载成功后的情况
            service.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 1;
            message.arg2 = 0;
            Bundle bundle = new Bundle();
            bundle.putString("faild", "\"" + title + "\"下载失败，点击重新下载。");
            message.setData(bundle);
            service.handler.sendMessage(message);

        }

    }
}
