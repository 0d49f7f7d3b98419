/*
 * Runnable that caches the splash image URL from the parsed entity under the key appid + "MOGO" +
 * cacheKeySuffix, the same key S2sRequestTask uses for its preferences.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class ImageCacheTask implements Runnable {
    private S2sRequestTask request;

    ImageCacheTask(S2sRequestTask s2sRequestTask) {
        this.request = s2sRequestTask;
    }

    public final void run() {
        this.request.adapter.cacheSplashImage(this.request.adapter.s2sEntity.getImgUrl(), String.valueOf(this.request.adapter.configData.getAppid()) + "MOGO" + this.request.adapter.cacheKeySuffix);
    }
}
