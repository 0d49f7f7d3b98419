/*
 * Background job that asks the ad network for one banner. It reads a section id and secret key
 * from the ration's JSON key and fills the adapter's URL template with device, screen and network
 * details. It then fetches the response with a timed GET and posts non-empty HTML to the adapter's
 * handler through a loader runnable. Each failure path (bad key JSON, empty values, empty body, no
 * handler) reports onLoadResult(false, null) instead of throwing.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

final class LeadboltRequestTask implements Runnable
{
	private LeadboltAdapter adapter;
	LeadboltRequestTask(LeadboltAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void run(){
        String sectionID = "";
        String secretKey = "";
        try {
            // The ration key must be a JSON object; a missing field throws, so the task ends with
            // a failed result and no request is made.
            JSONObject jsonObject = new JSONObject(adapter.getRation().key);
            sectionID = jsonObject.getString("section_id");
            secretKey = jsonObject.getString("secret_key");
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Leadbolt api get key err:"+e);
            adapter.onLoadResult(false, null);
            return;
        }
        // An empty value for either field also counts as a failure, handled by the final else
        // branch.
        if(!TextUtils.isEmpty(sectionID) && !TextUtils.isEmpty(secretKey)){
            String ipAddressBo = GetUserInfo.getIpAddress();
            String app_id = adapter.appUrl;
            String ip = ipAddressBo;
            // Portrait size is fixed at 320x50, while the landscape values come from the screen
            // calculation below.
            String portrait_width = "320";
            String portrait_height = "50";
            String type = "xhtml";
            String landscape_width = "";
            String landscape_height = "";
            // result[0] and result[1] are used as width and height; with fewer than two entries
            // both landscape values stay empty strings.
            int result[] = AdsmogoScreenCalc.getWidthAndHeight(adapter.context);
            if(result.length > 1){
                landscape_width = result[0]+"";
                landscape_height = result[1]+"";
            }
            String adType = "Text,Image";
            String dimention = "2";
            String device_id = GetUserInfo.getIDByMAC(adapter.context);
            String os_version = Build.VERSION.RELEASE;
            String NetworkType = GetUserInfo.getNetworkType(adapter.context);
            // "2" is the Wi-Fi network type
            if(NetworkType.equals("2")){
                NetworkType = "Wifi";
            }else{
                NetworkType = "Carrier";
            }
            String user_agent = Build.MANUFACTURER;
            // Manufacturer and model pass through cleanValue before they go into the URL; the
            // model string fills two template slots.
            user_agent = LeadboltAdapter.cleanValue(user_agent);
            String user_id = Build.MODEL;
            user_id = LeadboltAdapter.cleanValue(user_id);
            String name = GetUserInfo.getImei(adapter.context);
            // The 18 arguments are positional and must match the template's format slots in order,
            // so adding or moving a parameter means changing both.
            String url = String.format(adapter.urlTemplate, sectionID,secretKey,ip,app_id,portrait_width,portrait_height,
                    type,landscape_width,landscape_height,adType,dimention,device_id,os_version,user_id,NetworkType,user_agent,user_id,name);
            L.i("AdsMOGO SDK", "Leadbolt api reurl:"+url);
            
            AdsmogoNetWorkHelper phone = new AdsmogoNetWorkHelper(LeadboltAdapter.TIMEOUT_TIME);
            // The GET runs synchronously on whatever thread runs this task, bounded by the
            // adapter's timeout.
            String htmlStr = phone.getContentByGetType(url);
            L.i("AdsMOGO SDK", "Leadbolt api htmlStr:"+htmlStr);
            if(TextUtils.isEmpty(htmlStr)){
                adapter.onLoadResult(false, null);
                L.e("AdsMOGO SDK", "Leadbolt api htmlStr is null");
            }else{
                Handler handler = adapter.helper.getHandler();
                if (null == handler) {
                    adapter.onLoadResult(false, null);
                    L.e("AdsMOGO SDK", "Leadbolt api handler is null");
                }else{
                    // Success is not reported here; the web view client reports it when the posted
                    // HTML finishes loading.
                    handler.post(new LeadboltHtmlLoader(this.adapter,htmlStr));
                }
            }
            
        }else{
            adapter.onLoadResult(false, null);
            L.e("AdsMOGO SDK", "Leadbolt api key is null");
        }
	}
	
}
