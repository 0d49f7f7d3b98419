/*
 * Downloads one file while showing live progress in a notification built through reflection on a
 * builder object, then reports the outcome to UpdateService's handler as one Message with a
 * DownloadInfo. run resolves the link when the title is empty or "APK", sets the builder title and
 * makes sure the directory and file exist. It then starts a FileDownloader thread and polls it
 * once a second. Each poll derives a shown byte count, a speed and a remaining time, updates the
 * builder and reposts the notification under notificationId. Success is sent with what 2; failures
 * are sent with what 3, with arg2 1 for storage and 0 otherwise.
 */
package hugh.android.app.adsmogo.controller.service;

import android.app.Notification;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

final class DownloadTask implements Runnable {
    // builder
    private Class<?> builderClass;
    /**
     * Every call on this builder in run is made by looking up a method by name on builderClass, so
     * a missing method surfaces as a reflection exception.
     */
    private Object builder;

    private int promptInstall;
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
    private long startTime;
    private long endTime;
    private int downloadedBytes;
    private int speed;
    private int elapsedSeconds;
    /**
     * Progress value shown on the previous pass; the loop can push it ahead of the bytes actually
     * received.
     */
    private int lastDownloaded;
    /**
     * 构造器
     *
     * @param service
     * @param promptInstall
     * @param bClass
     * @param builder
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
    public DownloadTask(UpdateService service,
            final int promptInstall,
            final Class bClass,
            final Object builder,
            final int notificationId,
            final File file,
            final File directory,
            final String url,
            final String title,
            final String durl,
            final String rurl,
            final String iurl,
            final String pkg) {
        this.service = service;
        // Taken from the handler's pool here and filled in by run, which sends it at most once and
        // not at all when the link cannot be resolved.
        message = this.service.handler.obtainMessage();
        speed = 0;
        elapsedSeconds = 0;
        lastDownloaded = 0;
        this.builderClass = bClass;
        this.builder = builder;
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

        // For an empty or "APK" title, the link goes through UpdateService.getRealUrl and the
        // title becomes the link's last path segment. An empty result stops the service without a
        // report.
        if(TextUtils.isEmpty(title) || title.equals("APK")){
            this.url = UpdateService.getRealUrl(service, this.url);
            if(TextUtils.isEmpty(this.url)) {
                this.service.stopSelf();
                return;
            }
            String[] urlSplits = this.url.split("/");
            this.title = urlSplits[urlSplits.length - 1];
        }
        // Errors while setting the title are only printed, so the download goes on even if the
        // builder lacks setContentTitle.
        try {
            builderClass.getMethod("setContentTitle", CharSequence.class)
            .invoke(builder, title);
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }

        DownloadInfo info = new DownloadInfo();
        info.title = title;
        info.builderClass = builderClass;
        info.builder = builder;
        info.file = file;
        info.setDownloadUrl(downloadUrl);
        info.setReportUrl(reportUrl);
        info.setIconUrl(iconUrl);
        info.setPackageName(packageName);
        info.setLinkUrl(url);
        info.setPromptInstall(promptInstall);
        // what 2 is the builder-path success code; the same message is switched to 3 on any
        // failure.
        message.what = 2;
        message.obj = info;
        message.arg1 = notificationId;
        // 下载开始
        try {
            // A failure creating the directory or the file counts as a storage failure (what 3,
            // arg2 1), and nothing is downloaded.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 3;
            message.arg2 = 1;
            Bundle bundle = new Bundle();
            bundle.putString("faild", "\"" + title + "\"下载失败，您的SD卡存在异常。");
            message.setData(bundle);
            service.handler.sendMessage(message);

            return;
        }

        try {
            // The size is read from a connection opened here just for its length. getContentLength
            // gives -1 when no length is sent, and the loop treats -1 as unknown size.
            URL url = new URL(this.url);

            // 下载的文件大小
            int fileSize = url.openConnection().getContentLength();
            // 下载线程
            FileDownloader downloadThread = new FileDownloader(url, file);
            // FileDownloader runs as its own thread; this loop only polls getDownloaded,
            // isFinished and isFailed.
            downloadThread.setName("downloadThread");
            downloadThread.start();
            boolean downloadFinished = false;
            // Speed is averaged from this start time, so it covers the whole download so far
            // rather than the last second.
            startTime = System.currentTimeMillis();
            while (!downloadFinished) {
                downloadedBytes = 0;
                // Shown progress is double the received bytes until that doubled value passes half
                // the size. For example, with fileSize 1000, receiving 300 bytes shows 600. After
                // that the real count is shown once it catches up; otherwise the shown value grows
                // by 100 per pass (700, 800, and so on) and can run ahead of the data. With
                // fileSize -1 the threshold is -0.5, so this branch runs from the start and the
                // real count is shown.
                if (lastDownloaded > fileSize * 0.5) {

                    if (downloadThread.getDownloaded() >= lastDownloaded) {
                        downloadedBytes += downloadThread.getDownloaded();
                    } else {
                        lastDownloaded += 100;
                        downloadedBytes = lastDownloaded;
                    }

                } else {
                    lastDownloaded = downloadThread.getDownloaded() << 1;
                    downloadedBytes = lastDownloaded;
                }
                // Finished is read before the failure check. A failed download returns from inside
                // the loop with what 3 and arg2 0, so success is only reported after a pass that
                // sees finished without failed.
                downloadFinished = (downloadThread.isFinished() ? true : false);

                if (downloadThread.isFailed()) {
                    // 下载失败后的情况
                    message.what = 3;
                    message.arg2 = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("faild", "\"" + title + "\"下载失败，点击重新下载。");
                    message.setData(bundle);
                    service.handler.sendMessage(message);
                    return;
                }

                // 获取下载速度
                endTime = System.currentTimeMillis();
                // 防止下载时间为0的情况
                elapsedSeconds = (int) ((endTime - startTime) / 1000L);
                // Clamping to 1 keeps the first second from dividing by zero. Speed is in whole
                // kilobytes per second, for example 2,048,000 bytes after 4 s gives 500.
                if (elapsedSeconds == 0) {
                    elapsedSeconds = 1;
                }
                // 下载速度 k/秒
                speed = downloadedBytes / elapsedSeconds / 1024;
                // The one-second sleep paces both the polling and the notification updates, and it
                // also runs on the pass that first sees completion.
                Thread.sleep(1000L);
                // The remaining-time text changes only while speed is nonzero; it divides the
                // bytes left by speed and formats the result with UpdateService.formatDuration. An
                // unknown size (-1) shows a waiting text instead.
                if (speed != 0) {
                    int sleepTime = (fileSize - downloadedBytes) / speed;
                    String timeString = UpdateService.formatDuration(sleepTime);
                    if(fileSize != -1){
                        builderClass.getMethod("setContentText", CharSequence.class)
                            .invoke(builder,  "剩余时间: " + timeString);
                    }else{
                        builderClass.getMethod("setContentText", CharSequence.class)
                            .invoke(builder,  "正在下载,请稍后");
                    }

                }
                // Speed text and the progress bar are set only for a known size; setProgress takes
                // the maximum first, then the current value.
                if(fileSize != -1) {
                    builderClass.getMethod("setContentInfo", CharSequence.class)
                    .invoke(builder, "下载速度 :" + speed + "k/秒 ");
                    // 设置进度
                    builderClass.getMethod("setProgress", int.class, int.class, boolean.class)
                    .invoke(builder, fileSize, downloadedBytes, false);

                }
                // Each pass builds a fresh Notification and posts it under the same id, replacing
                // the last one; the ticker is the title followed by service.startDownloadLabel.
                Notification notification = (Notification) builderClass.getMethod("build").invoke(builder);
                notification.tickerText = title + service.startDownloadLabel;

                service.notificationManager.notify(notificationId, notification);
            }
            // 下载成功后的情况
            service.handler.sendMessage(message);
        } catch (Exception e) {
            // Any exception, including a reflection error while updating the notification, is
            // reported as a download failure (what 3, arg2 0).
            e.printStackTrace();
            message.what = 3;
            message.arg2 = 0;
            Bundle bundle = new Bundle();
            bundle.putString("faild", "\"" + title + "\"下载失败，点击重新下载。");
            message.setData(bundle);
            service.handler.sendMessage(message);

        }
    }
}
