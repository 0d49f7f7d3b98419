package hugh.android.app.adsmogo.natives.config;

/**
 * 配置加载的通知接口
 *
 */
public interface ConfigListener {

    /**
     * 当配置加载完成后回调
     */
    void onConfigReceived(AdsmogoNativeConfigData configData);

}
