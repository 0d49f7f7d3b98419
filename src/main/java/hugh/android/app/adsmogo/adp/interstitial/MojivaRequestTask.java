/*
 * Background job that requests one banner. The ration key is used directly as the publisher id,
 * device identifiers are hashed or stripped, and fixed size and version values fill the adapter's
 * URL template. Optional test, position, country and city parameters are appended before a timed
 * GET. Unless the response is empty or the invalid-params marker, it is posted as HTML to the
 * adapter's handler. Each failure, including any exception thrown along the way, reports
 * onLoadResult(false, null).
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;
import android.text.TextUtils;

import java.net.URLEncoder;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.encryption.MD5;
import hugh.android.app.adsmogo.encryption.SHA1;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

final class MojivaRequestTask implements Runnable
{
	private MojivaAdapter adapter;
	MojivaRequestTask(MojivaAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void run(){
	    try {
	        String publisher_id = adapter.getRation().key;
	        String client_ip = GetUserInfo.getIpAddress();
	        String purl = adapter.appUrl;
	        // The IMEI is sent as its MD5 hash and the MAC without colons; the Android id goes out
	        // twice, SHA-1 hashed and plain, in separate parameters.
	        String imei = MD5.MD5Encode(GetUserInfo.getImei(adapter.context));
	        String mac = GetUserInfo.getIDByMAC(adapter.context).replace(":", "");
	        String andid = SHA1.SHA(GetUserInfo.getAndroidId(adapter.context));
	        String device_id = GetUserInfo.getAndroidId(adapter.context);
	        String user_agent = "1";
	        String v = "3";
	        String ad_type = "3";
	        String width = "320";
	        String height = "50";
	        String robj = "1";
	        // This timeout is only a request parameter value; the local connection limit is the
	        // adapter's TIMEOUT_TIME below.
	        String timeout = "15000";
	        // Fourteen positional arguments must match the template's slots in order.
	        String url = String.format(adapter.urlTemplate, publisher_id,client_ip,purl,imei,mac,
	                andid,device_id,user_agent,v,ad_type,width,height,robj,timeout);
	        // Extra parameters are appended after formatting, so they need no template slots; each
	        // starts with its own &.
	        StringBuffer suffix = new StringBuffer();
	        if(adapter.getRation().testmodel){
	            suffix.append("&test=1");
            }
	        if(adapter.location != null){
	            String latitudeAndlongitude = adapter.location.getLatitudeAndlongitude();
	            if(!TextUtils.isEmpty(latitudeAndlongitude)){
	                String[] ss = latitudeAndlongitude.split(",");
	                if(ss.length > 1){
	                    String latitude = ss[0];
	                    String longitude = ss[1];
	                    // Latitude and longitude are the first two comma-separated parts, e.g.
	                    // "31.2,121.5" gives "&lat=31.2&long=121.5"; they are appended without URL
	                    // encoding.
	                    suffix.append("&lat=" + latitude + "&long=" + longitude);
	                }
	            }
	            String country = adapter.location.getCountryCode();
	            if(!TextUtils.isEmpty(country)){
	                suffix.append("&country=" + country);
	            }
	            String city = adapter.location.getCityName();
	            if(!TextUtils.isEmpty(city)){
	                // City names may contain spaces or non-ASCII text, so this value is
	                // URL-encoded as UTF-8.
	                suffix.append("&city=" + URLEncoder.encode(city, "UTF-8"));
	            }
            }
	        url += suffix.toString();
	        L.i("AdsMOGO SDK", "mojiva api reurl:"+url);
            
            AdsmogoNetWorkHelper phone = new AdsmogoNetWorkHelper(MojivaAdapter.TIMEOUT_TIME);
            String htmlStr = phone.getContentByGetType(url);
            L.i("AdsMOGO SDK", "mojiva api htmlStr:"+htmlStr);
            if(TextUtils.isEmpty(htmlStr)){
                adapter.onLoadResult(false, null);
                L.e("AdsMOGO SDK", "mojiva api htmlStr is null");
            }else if(htmlStr.equals("<!-- invalid params -->")){
                adapter.onLoadResult(false, null);
                L.e("AdsMOGO SDK", "mojiva api invalid params");
            }else{
                Handler handler = adapter.helper.getHandler();
                if (null == handler) {
                    adapter.onLoadResult(false, null);
                    L.e("AdsMOGO SDK", "mojiva api handler is null");
                }else{
                    // Success is reported later by the web view client, once the posted HTML
                    // finishes loading.
                    handler.post(new MojivaHtmlLoader(this.adapter,htmlStr));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.onLoadResult(false, null);
        }
	}
	
}
