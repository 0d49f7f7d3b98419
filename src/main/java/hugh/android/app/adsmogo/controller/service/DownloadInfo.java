package hugh.android.app.adsmogo.controller.service;

import android.app.Notification;

import java.io.File;

/**
 * Payload carried in Message.obj from the download tasks to UpdateHandler. DownloadLauncher fills
 * notification and DownloadTask fills builderClass and builder, so the other pair stays null.
 */
final class DownloadInfo{

    Notification notification;
    File file;
    String title;
    Class<?> builderClass;
    Object builder;

    private String downloadUrl;
    private String reportUrl;
    private String iconUrl;
    private String packageName;
    /**
     * Holds the URL that was actually downloaded, after any link resolution. UpdateHandler removes
     * it from pendingUrls.
     */
    private String linkUrl;

    /**
     * Defaults to 0 and is handed to installDownloadedApk when the download succeeds.
     */
    private int promptInstall = 0;
    /**
     * @return the linkUrl
     */
    public final String getLinkUrl() {
        return linkUrl;
    }
    /**
     * @param promptInstall the promptInstall to set
     */
    public final void setPromptInstall(int promptInstall) {
        this.promptInstall = promptInstall;
    }
    /**
     * @param linkUrl the linkUrl to set
     */
    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * @return the downloadUrl
     */
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * @param reportUrl the downloadUrl to set
     */
    public final void setDownloadUrl(String reportUrl) {
        this.downloadUrl = reportUrl;
    }

    /**
     * @return the iconUrl
     */
    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * @param reportUrl the iconUrl to set
     */
    public final void setIconUrl(String reportUrl) {
        this.iconUrl = reportUrl;
    }

    /**
     * @return the reportUrl
     */
    public final String getReportUrl() {
        return reportUrl;
    }

    /**
     * @param reportUrl the reportUrl to set
     */
    public final void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * @return the packageName
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * @param durl the packageName to set
     */
    public final void setPackageName(String durl) {
        this.packageName = durl;
    }

    /**
     * @return the promptInstall
     */
    public final int getPromptInstall() {
        return promptInstall;
    }
}
