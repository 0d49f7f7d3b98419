/*
 * Callback pair for a native ad request: one delivers the list of ad infos on success, the other
 * an integer error code on failure.
 */
package hugh.android.app.adsmogo.natives.listener;

import hugh.android.app.adsmogo.natives.AdsmogoNativeAdInfo;

import java.util.List;

public interface AdsmogoNativeListener {

    /**
     * 当监听请求的广告原生数据成功后，调用该接口回调。
     *
     * @param adsmogoNativeADInfos 广告原生数据信息列表
     */
    void onRequestNativeAdSuccess(List<AdsmogoNativeAdInfo> adsmogoNativeADInfos);

    /**
     * 当监听请求的广告原生数据失败时，调用该接口回调
     * @param errorCode  错误码
     */
    void onRequestNativeAdFail(int errorCode);

}
