/*
 * Background job that fetches one banner. It takes the publisher id from the ration's JSON key,
 * fills the adapter's URL template and downloads the response. The adapter's static parser turns
 * the response into an ad object, which is stored on the adapter. Only a text ad with non-empty
 * HTML is shown, by posting a loader to the adapter's handler. A null ad, a "noAd" reply, any
 * other type, an empty key or a missing handler reports onLoadResult(false, null).
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

final class MobFoxRequestTask implements Runnable
{
	private MobFoxBannerApiAdapter adapter;
	MobFoxRequestTask(MobFoxBannerApiAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void run(){
        String siteHash = "";
        try {
            JSONObject jsonObject = new JSONObject(adapter.getRation().key);
            siteHash = jsonObject.getString("publisherId");
            // only checks that the key carries a request URL
            jsonObject.getString("requestURL");
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "mobFox api get key err:"+e);
            adapter.onLoadResult(false, null);
            return;
        }
        if(!TextUtils.isEmpty(siteHash)){
            String u = adapter.appUrl;
            String ip = GetUserInfo.getIpAddress();
            String test = "";
            // The ration's testmodel flag switches the request between "test" and "live" mode.
            if(adapter.getRation().testmodel){
                test = "test";
            }else{
                test = "live";
            }
            String v = "2.0";
            String i = GetUserInfo.getImei(adapter.context);
            String geo = "";
            // The location is read as "latitude,longitude" and emitted longitude first; for
            // example "31.2,121.5" gives "&longitude=121.5&latitude=31.2". Fewer than two parts
            // gives no geo text.
            if(adapter.location != null && !TextUtils.isEmpty(adapter.location.getLatitudeAndlongitude())){
                String[] ss = adapter.location.getLatitudeAndlongitude().split(",");
                if(ss.length > 1){
                    geo = "&longitude=" + ss[1] + "&latitude=" + ss[0];
                }
            }else{
                geo = "";
            }
            String r_width = "320";
            String r_height = "50";
            // Ten positional arguments in template order; geo is a ready-made query fragment that
            // starts with & or is empty.
            String url = String.format(adapter.urlTemplate,siteHash,u,ip,test,"0",i,v,geo,r_width,r_height);
            L.i("AdsMOGO SDK", "mobfox api reurl:"+url);
            
            AdsmogoNetWorkHelper phone = new AdsmogoNetWorkHelper(MobFoxBannerApiAdapter.TIMEOUT_TIME);
            String htmlStr = phone.getContentByGetType(url);
            L.i("AdsMOGO SDK", "mobfox api xmlStr:"+htmlStr);
            // The parsed ad is kept on the adapter because the web view client later reads its
            // click URL and click type.
            adapter.ad = MobFoxBannerApiAdapter.parseAd(htmlStr);
            if(adapter.ad == null){
                L.e("AdsMOGO SDK", "mobfox is null");
                adapter.onLoadResult(false, null);
            }else if(adapter.ad.getType().equals("noAd")){
                L.e("AdsMOGO SDK", "mobfox noAd");
                adapter.onLoadResult(false, null);
            }else if(adapter.ad.getType().equals("textAd")){
                if(TextUtils.isEmpty(adapter.ad.getHtmlString())){
                    L.e("AdsMOGO SDK", "mobfox HtmlString is null");
                    adapter.onLoadResult(false, null);
                }else{
                    Handler handler = adapter.helper.getHandler();
                    if (null == handler) {
                        adapter.onLoadResult(false, null);
                        L.e("AdsMOGO SDK", "mobfox api handler is null");
                    }else{
                        // Success is not reported here; the web view client reports it when the
                        // posted HTML finishes loading.
                        handler.post(new MobFoxHtmlLoader(this.adapter,adapter.ad.getHtmlString()));
                    }
                }
            }else{
                L.e("AdsMOGO SDK", "mobfox nonsupport adtype:"+adapter.ad.getType());
                adapter.onLoadResult(false, null);
            }
        }else{
            adapter.onLoadResult(false, null);
            L.e("AdsMOGO SDK", "mobFox api key is null");
        }
	}
	
}
