/*
 * Loads a configuration once the network is usable, looking first in a process-wide memory cache,
 * then in text saved in SharedPreferences, then on the server through ConfigFetcher. start
 * registers this object with NetworkJudge as a NetworkListener; onNetworkAvailable does the lookup
 * and passes any non-null result to the ConfigListener. Cache and preference keys both join appId,
 * "208" and the device key, matching what ConfigFetcher writes.
 */
package hugh.android.app.adsmogo.natives.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import hugh.android.app.adsmogo.natives.network.NetworkJudge;
import hugh.android.app.adsmogo.natives.network.NetworkListener;
import hugh.android.app.adsmogo.natives.util.CountryHelper;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.Hashtable;

/**
 * 配置加载类
 *
 *
 */
public final class NativeConfigLoader implements NetworkListener {

    private Context context;
    private String appId;
    private ConfigListener listener;
    private NetworkJudge loader;
    private String deviceKey;

    /**
     * Static, so every loader in the process shares it; Hashtable rejects null values, and each
     * put here only ever stores a non-null result.
     */
    private static Hashtable<String, AdsmogoNativeConfigData> configCache = new Hashtable<String, AdsmogoNativeConfigData>();

    /**
     * 构造一个配置加载类，传入app的id值，调用start方法启动配置加载
     *
     * @param listener 设置配置监听
     */
    public NativeConfigLoader(Context context, String appId, ConfigListener listener) {
        super();
        this.context = context;
        this.appId = appId;
        this.listener = listener;
        this.loader = new NetworkJudge();
        // The country code from CountryHelper serves as the device key inside every cache and
        // preference key.
        this.deviceKey = CountryHelper.getCountryCode(context);
    }

    /**
     * 发起配置加载请求
     * @return AdsmogoNativeConfigData
     */
    private AdsmogoNativeConfigData fetchConfig(int timestamp){
        AdsmogoNativeConfigData configData = null;
        try {
            // If context is not an Activity the cast throws; the exception is caught and logged,
            // and null is returned.
            Activity activity = (Activity)context;
            // Turning the int into text means the timestamp is never empty, so ConfigFetcher
            // always uses its 12 second timeout here.
            configData = new ConfigFetcher(activity, deviceKey,appId,timestamp+"").requestConfig();
            if (configData != null) {
                configCache.put(appId + "208" + deviceKey, configData);
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "getConfigInfoOfService error", e);
        }
        return configData;
    }

    public final void start() {
        if (loader != null) {
            loader.startJudge(context, this);
        }
    }

    /**
     * 当网络可用时回调
     */
    @Override
    public final void onNetworkAvailable() {
        AdsmogoNativeConfigData configData = null;
        if (configCache.size() != 0) {
            L.d("AdsMOGO SDK", "ues ram");
            configData = configCache.get(appId + "208" + deviceKey);
        }
        if (configData == null) {
            L.d("AdsMOGO SDK", "ram is null");
            configData = null;
            AdsmogoNativeConfigData configData_rom = null;
            AdsmogoNativeConfigData configData_timestamp = null;
            String returnStr = context.getSharedPreferences(appId, 0).getString(appId + "208" + deviceKey + "config", "");
            // The saved text is parsed only when both it and the device key are non-empty.
            if (!TextUtils.isEmpty(returnStr)&&!TextUtils.isEmpty(deviceKey)) {
                //获取配置数据
                configData_rom = LocalConfigReader.parseConfig(returnStr, deviceKey);
            }
            if (configData_rom == null) {
                L.d("AdsMOGO SDK", "rom is null");
                // Nothing saved: the server is asked with timestamp 0, and a success is cached
                // inside fetchConfig.
                configData = fetchConfig(0);
            } else {
                L.d("AdsMOGO SDK", "rom is not null");
                // Sends the saved config's timestamp; a parsed reply replaces the saved config,
                // otherwise the saved one is used and still cached below.
                configData_timestamp = fetchConfig(Integer.parseInt(configData_rom.getExtra().timestamp));
                if (configData_timestamp != null) {
                    L.d("AdsMOGO SDK", "configData_timestamp is not null,use configData_timestamp");
                    configData = configData_timestamp;
                } else {
                    L.d("AdsMOGO SDK", "use rom");
                    configData = configData_rom;
                }
                configCache.put(appId + "208" + deviceKey, configData);
            }
        }
        if (configData != null) {
            if (listener != null) {
                listener.onConfigReceived(configData);
            }
        } else {
            L.e("AdsMOGO SDK", "configData is null ");
        }

    }

}
