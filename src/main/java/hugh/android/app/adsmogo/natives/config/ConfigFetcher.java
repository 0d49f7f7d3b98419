/*
 * Downloads configuration text from a set of domains, tried one at a time in a random order fixed
 * by the constructor. requestConfig puts each domain into the URL template, parses the first
 * usable reply with LocalConfigReader and saves the raw text in the activity's SharedPreferences,
 * where NativeConfigLoader reads it back.
 */
package hugh.android.app.adsmogo.natives.config;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import hugh.android.app.adsmogo.natives.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.natives.util.AdsmogoUtil;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.ArrayList;
import java.util.Random;

/**
 * 从服务器加载原始配置数据
 *
 */

public final class ConfigFetcher {
    //URL的格式化模式
    private String configUrlTemplate;
    private Activity activity;
    private ArrayList<String> thirdDomains = new ArrayList<String>();
    private String deviceKey;
    private String appId;
    private String timestamp;


    public ConfigFetcher(Activity activity, String key, String appId, String timestamp){

        this.timestamp = timestamp;
        this.deviceKey = key;
        this.activity = activity;
        this.appId = appId;

        // 随机打乱域名顺序
        ArrayList<String> urlTemp = (ArrayList<String>) AdsmogoRequestDomain.getDomains().clone();
        Random random = new Random();
        // Removing a random index from the clone until it is empty yields each domain once in
        // shuffled order, while the list returned by AdsmogoRequestDomain is left unchanged.
        while(urlTemp.size()>0){
            thirdDomains.add(urlTemp.remove(Math.abs(random.nextInt()) % urlTemp.size()));
        }

        // The %s slot stays open so requestConfig can insert each domain in turn.
        configUrlTemplate = "http://cfg." + AdsmogoRequestDomain.getHostPrefix() + "%s" + String.format(AdsmogoRequestDomain.configPathFormat,331,appId,deviceKey,208);
    }


    public final AdsmogoNativeConfigData requestConfig() {

        HttpHelper httpHelper;
        // A non-empty timestamp gets a 12 second timeout; otherwise HttpHelper's 30 second default
        // applies.
        if (TextUtils.isEmpty(timestamp)){
            httpHelper = new HttpHelper();
        } else {
            httpHelper = new HttpHelper(12000);
        }
        AdsmogoNativeConfigData configData = null;
        String format = "";
        format = timestamp;
        L.i("AdsMOGO SDK", "AdsmogoConfigCallService thirdDomains size is:"+thirdDomains.size());
        for (int i = 0; i < thirdDomains.size(); i++) {
            configData = null;
            String domain = thirdDomains.get(i);
            String url= "";
            // An empty timestamp is sent as 0, so it builds the same URL as the timestamp "0".
            if(!TextUtils.isEmpty(format)){
                url = String.format(configUrlTemplate, domain)+"/"+format;
            }else{
               url = String.format(configUrlTemplate, domain)+"/"+0;
            }
            L.i("AdsMOGO SDK", "getConfigData url is :"+url);
            String returnStr = null;
            returnStr = httpHelper.requestContent(url);
            L.i("AdsMOGO SDK", "getConfigData is :"+returnStr);
            // A null or empty reply, which includes any non-200 status, moves on to the next
            // domain.
            if (TextUtils.isEmpty(returnStr)) {continue;}
            // A reply of ["empty"], with newlines ignored, ends the search at once with null
            // instead of trying the remaining domains.
            if (returnStr.replace("\n","").equals("[\"empty\"]")) {
                L.i("AdsMOGO SDK", "getConfigData is Empty");
                configData = null;
                break;
            } else if(AdsmogoUtil.hasRtsKey(returnStr)){
                L.i("AdsMOGO SDK", "getConfigData is no Empty");
                configData = LocalConfigReader.parseConfig(returnStr, deviceKey);
            }else{
                continue;
            }
            if(configData!=null){
                // Without an activity the parsed data is returned without being saved.
                if (activity == null) {
                    L.i("AdsMOGO SDK", "AdsmogoConfigCallService getConfigData activity is null");
                    return configData;
                }
                SharedPreferences.Editor editor = activity.getSharedPreferences(appId, 0).edit();
                editor.putString(appId + "208" + deviceKey + "config", returnStr);
                editor.commit();
            }else{
                configData = null;
            }
            // Reached after any reply that passed hasRtsKey, so a reply that fails to parse also
            // stops the loop and returns null.
            break;
        }
        return configData;
    }


}
