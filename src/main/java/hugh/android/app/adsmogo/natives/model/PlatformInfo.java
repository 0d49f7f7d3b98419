package hugh.android.app.adsmogo.natives.model;

/**
 * 配置中平台信息
 *
 *
 */
public class PlatformInfo {
    //本地平台类型
    public int nativePlatformType = 0;
    //本地请求sdk广告的适配器类名
    public String nativeSdkAdapterClass = "";
    //本地请求api广告的类名
    public String nativeApiAdapterClass = "";
}
