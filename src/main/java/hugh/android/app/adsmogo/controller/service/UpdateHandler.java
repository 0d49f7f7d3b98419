/*
 * Runs on the Handler's thread and turns the single result Message each download worker sends into
 * the final notification and follow-up work. Codes 0 and 1 come from the worker that updates a
 * plain Notification and are applied through its public fields and setLatestEventInfo. Codes 2 and
 * 3 come from the worker that drives a builder, and are applied by reflective calls on it. Success
 * posts an install notification, calls UpdateService.installDownloadedApk, and may start
 * UrlStatusTask and CountService. Failure shows a toast and, for arg2 0, a notification whose tap
 * restarts UpdateService. Every branch, unknown codes included, decrements service.startCount and
 * stops service.launchIntent at zero.
 */
package hugh.android.app.adsmogo.controller.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

final class UpdateHandler extends Handler {

    private UpdateService service;
    /**
     * 构造器
     *
     * @param context
     */
    UpdateHandler(UpdateService context) {
        this.service = context;
    }

    @Override
    public final void handleMessage(Message message) {
        // Precondition: obj is a non-null DownloadInfo, which every sender shown sets; arg1 is the
        // notification id and arg2 the failure kind.
        DownloadInfo info = (DownloadInfo) message.obj;
        // For codes 0 and 1 only notification is set; for 2 and 3 only builderClass and builder
        // are set, so each branch reads just its own half.
        Notification notification = info.notification;
        String durl = info.getDownloadUrl();
        String rurl = info.getReportUrl();
        String iurl = info.getIconUrl();
        String pkg = info.getPackageName();
        Class<?> builderClass = info.builderClass;
        Object builderObject = info.builder;
        String title = info.title;
        String url = info.getLinkUrl();
        // The link is removed from AdsmogoUtil.pendingUrls before the outcome is examined, so it
        // leaves that collection on success and failure alike.
        AdsmogoUtil.pendingUrls.remove(url);
        PendingIntent pendingIntent = null;
        switch (message.what) {
            case 0:
                //下载成功
                Uri uri = Uri.fromFile(info.file);
                // ACTION_VIEW on the file URI with the package-archive MIME type asks the system
                // to open the downloaded APK when the notification is tapped.
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                // Plain assignment replaces any flags set earlier, leaving only auto-cancel, so a
                // tap also clears the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.audioStreamType = Notification.STREAM_DEFAULT;
                notification.icon = android.R.drawable.stat_sys_download_done;
                // 设置通知内容,安装界面是由点击通知后弹出

                notification.setLatestEventInfo(service, title, "下载完成,点击安装", pendingIntent);
                // 根据Id通知栏更新
                service.notificationManager.notify(message.arg1, notification);

                // The install call is made right after posting, independently of any tap, with
                // promptInstall passed through from the worker.
                UpdateService.installDownloadedApk(service, info.file, info.getPromptInstall());
                /**
                 * 下载成功之后就调用
                 * 根据button的点击地址去 立刻发请求 查看状态码
                 * */

                if(!TextUtils.isEmpty(durl)){
                    // Only a non-empty durl starts a UrlStatusTask thread, which requests that URL
                    // and logs its status code.
                    new Thread(new UrlStatusTask(durl, pkg)).start();
                }
                /**统计点击按钮下载成功的次数*/
                if (!TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl) || !TextUtils.isEmpty(pkg) ) {
                    // CountService is started when any of iurl, rurl or pkg is non-empty; all
                    // three are passed as they are, with the current time under package_time.
                    Intent countintent = new Intent(service, CountService.class);
                    countintent.putExtra("rurl", 	rurl);
                    countintent.putExtra("iurl", 	iurl);
                    countintent.putExtra("pkg",	 	pkg);
                    countintent.putExtra("package_time", System.currentTimeMillis());
                    service.startService(countintent);
                }
                // A second CountService start happens when the service's last received intent has
                // the boolean extra isAXdXuXu set. It sends the package name read from the
                // downloaded file, plus the uuid, reqid and adid extras copied from that intent.
                if(service.lastIntent != null && service.lastIntent.getBooleanExtra("isAXdXuXu", false))
                {
                    // The package name comes from parsing the downloaded APK at info.file, not
                    // from the pkg extra.
                    String packageName = AdsmogoUtilTool.getApkPackageName(service, info.file.getPath());
                    Intent countIntent = new Intent(service, CountService.class);
                    countIntent.putExtra("package_name", 	packageName);
                    countIntent.putExtra("package_time", System.currentTimeMillis());
                    countIntent.putExtra("isAXdXuXu", true);
                    countIntent.putExtra("uuid", service.lastIntent.getStringExtra("uuid"));
                    countIntent.putExtra("reqid", service.lastIntent.getStringExtra("reqid"));
                    countIntent.putExtra("adid", service.lastIntent.getStringExtra("adid"));
                    service.startService(countIntent);
                }


                // Each handled result uses up one start, and at zero the service named by
                // launchIntent is stopped. The count only returns to zero if every started
                // download sends exactly one result.
                service.startCount--;
                if (service.startCount == 0) {
                    service.stopService(service.launchIntent);
                }
                break;
            case 1:
                //下载失败
                Bundle bundle = message.getData();
                String faild = bundle.getString("faild");
                Toast.makeText(service, faild, Toast.LENGTH_SHORT).show();
                // arg2 0 (a download failure) gets a tap action that restarts UpdateService with
                // the same title, link and promptInstall. arg2 1 (a storage failure) gets an empty
                // activity intent instead.
                if (message.arg2 == 0) {
                    Intent intentDown = new Intent(service, UpdateService.class);
                    intentDown.putExtra("mogo_title", title);
                    intentDown.putExtra("mogo_link", url);
                    intentDown.putExtra("promptInstall", info.getPromptInstall());
                    // The four tracking extras are copied only as a group, when at least one is
                    // non-empty, so a restarted download can still report them on success.
                    if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl) || !TextUtils.isEmpty(pkg)) {
                        intentDown.putExtra("durl", durl);
                        intentDown.putExtra("iurl", iurl);
                        intentDown.putExtra("rurl", rurl);
                        intentDown.putExtra("pkg", 	pkg);
                    }
                    // Using the notification id as the request code gives each failed download its
                    // own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when one with
                    // that code already exists.
                    pendingIntent = PendingIntent.getService(service,
                            message.arg1, intentDown,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    // For storage failures the tap action wraps an empty Intent, again with the
                    // notification id as request code.
                    Intent intent1 = new Intent();
                    pendingIntent = PendingIntent.getActivity(service,
                            message.arg1, intent1, PendingIntent.FLAG_IMMUTABLE);
                }

                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.audioStreamType = Notification.STREAM_DEFAULT;
                notification.icon = android.R.drawable.stat_sys_download_done;
                // The failure text from the worker's bundle becomes the notification body, the
                // same string shown in the toast.
                notification.setLatestEventInfo(service, title, faild, pendingIntent);
                // 根据Id通知栏更新
                service.notificationManager.notify(message.arg1, notification);

                service.startCount--;
                if (service.startCount == 0) {
                    service.stopService(service.launchIntent);
                }
                break;
            // On builder-path success, setProgress(0, 0, false) removes the progress bar and
            // setContentInfo("") clears the speed text left by the download loop.
            case 2:
                //下载成功
                try {
                    builderClass.getMethod("setContentTitle", CharSequence.class).invoke(builderObject, title);
                    builderClass.getMethod("setContentText", CharSequence.class).invoke(builderObject, "下载完成,点击安装");
                    builderClass.getMethod("setProgress", int.class, int.class, boolean.class).invoke(builderObject, 0, 0, false);
                    builderClass.getMethod("setContentInfo", CharSequence.class).invoke(builderObject, "");
                    builderClass.getMethod("setDefaults", int.class).invoke(builderObject, Notification.DEFAULT_SOUND);
                    builderClass.getMethod("setSmallIcon", int.class).invoke(builderObject, android.R.drawable.stat_sys_download_done);
                    builderClass.getMethod("setAutoCancel", boolean.class).invoke(builderObject, true);

                    Uri uriinfo = Uri.fromFile(info.file);
                    Intent installinfo = new Intent();
                    installinfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installinfo.setAction(android.content.Intent.ACTION_VIEW);
                    installinfo.setDataAndType(uriinfo, "application/vnd.android.package-archive");
                    // The install intent matches the what 0 branch and is set with
                    // setContentIntent before build, because build only takes the builder state
                    // present at that moment.
                    pendingIntent = PendingIntent.getActivity(service, 0, installinfo, PendingIntent.FLAG_IMMUTABLE);
                    builderClass.getMethod("setContentIntent", PendingIntent.class).invoke(builderObject, pendingIntent);
                    notification = (Notification) builderClass.getMethod("build").invoke(builderObject);
                    service.notificationManager.notify(message.arg1, notification);

                    // The install call, the status check and both count reports follow the same
                    // conditions as in the what 0 branch.
                    UpdateService.installDownloadedApk(service, info.file, info.getPromptInstall());
                    /**
                     * 下载成功之后就调用
                     * 根据button的点击地址去 立刻发请求 查看状态码
                     * */
                    if(!TextUtils.isEmpty(durl)){
                        new Thread(new UrlStatusTask(durl, pkg)).start();
                    }
                    /**统计点击按钮下载成功的次数*/
                    if (!TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl)  || !TextUtils.isEmpty(pkg)) {
                        Intent countintent = new Intent(service, CountService.class);
                        countintent.putExtra("rurl", 	rurl);
                        countintent.putExtra("iurl", 	iurl);
                        countintent.putExtra("pkg",	 	pkg);
                        countintent.putExtra("package_time", System.currentTimeMillis());
                        service.startService(countintent);
                    }

                    if(service.lastIntent != null && service.lastIntent.getBooleanExtra("isAXdXuXu", false))
                    {
                        String packageName = AdsmogoUtilTool.getApkPackageName(service, info.file.getPath());
                        Intent countIntent = new Intent(service, CountService.class);
                        countIntent.putExtra("package_name", 	packageName);
                        countIntent.putExtra("package_time", System.currentTimeMillis());
                        countIntent.putExtra("isAXdXuXu", true);
                        countIntent.putExtra("uuid", service.lastIntent.getStringExtra("uuid"));
                        countIntent.putExtra("reqid", service.lastIntent.getStringExtra("reqid"));
                        countIntent.putExtra("adid", service.lastIntent.getStringExtra("adid"));
                        service.startService(countIntent);
                    }

                } catch (Exception e) {
                }

                // Any exception in the try is swallowed, so a failed reflective call skips the
                // rest of that branch, including the install call and the reports. The count is
                // still decremented here.
                service.startCount--;
                if (service.startCount == 0) {
                    service.stopService(service.launchIntent);
                }
                break;
            // On builder-path failure, the toast and the notification both show the worker's
            // failure text, and the bar and speed text are cleared as on success.
            case 3:

                //下载失败
                Bundle bundlefaild = message.getData();
                String faildinfo = bundlefaild.getString("faild");
                Toast.makeText(service, faildinfo, Toast.LENGTH_SHORT).show();
                try {
                    builderClass.getMethod("setContentTitle", CharSequence.class).invoke(builderObject, title);
                    builderClass.getMethod("setContentText", CharSequence.class).invoke(builderObject, faildinfo);
                    builderClass.getMethod("setProgress", int.class, int.class, boolean.class).invoke(builderObject, 0, 0, false);
                    builderClass.getMethod("setContentInfo", CharSequence.class).invoke(builderObject, "");
                    builderClass.getMethod("setDefaults", int.class).invoke(builderObject, Notification.DEFAULT_SOUND);
                    builderClass.getMethod("setSmallIcon", int.class).invoke(builderObject, android.R.drawable.stat_sys_download_done);
                    builderClass.getMethod("setAutoCancel", boolean.class).invoke(builderObject, true);

                    // Only arg2 0 attaches a restart intent, built as in the what 1 branch. For a
                    // storage failure no content intent is set, so the builder keeps whatever it
                    // already had.
                    if (message.arg2 == 0) {
                        Intent intentfaild = new Intent(service, UpdateService.class);
                        intentfaild.putExtra("mogo_title", title);
                        intentfaild.putExtra("mogo_link", url);
                        intentfaild.putExtra("promptInstall", info.getPromptInstall());
                        if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl) || !TextUtils.isEmpty(pkg)) {
                            intentfaild.putExtra("durl", durl);
                            intentfaild.putExtra("iurl", iurl);
                            intentfaild.putExtra("rurl", rurl);
                            intentfaild.putExtra("pkg", 	pkg);
                        }
                        PendingIntent pendingfaild = PendingIntent.getService(service,
                                message.arg1, intentfaild,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builderClass.getMethod("setContentIntent", PendingIntent.class).invoke(builderObject, pendingfaild);
                    }
                    notification = (Notification) builderClass.getMethod("build").invoke(builderObject);
                    service.notificationManager.notify(message.arg1, notification);
                } catch (Exception e) {
                }


                service.startCount--;
                if (service.startCount == 0) {
                    service.stopService(service.launchIntent);
                }
                break;
            // Unknown codes change no notification but still use up one start.
            default:

                service.startCount--;
                if (service.startCount == 0) {
                    service.stopService(service.launchIntent);
                }
                break;
        }

    }
}
