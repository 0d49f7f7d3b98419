/*
 * Calls UpdateService.getRealUrl with the stored service and URL when run, and discards the
 * returned value, so any effect lies inside that call.
 */
package hugh.android.app.adsmogo.controller.service;

final class InstallCheckTask implements Runnable {
    private String url;
    private UpdateService service;
    /**
     * 构造器
     *
     * @param service
     * @param url
     */
    InstallCheckTask(UpdateService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public final void run() {
        UpdateService.getRealUrl(service, url);
    }

}
