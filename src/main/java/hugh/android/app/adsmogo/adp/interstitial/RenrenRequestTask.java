/*
 * Fetches a banner ad by HTTP POST and hands its HTML to RenrenDisplayTask on the config handler.
 * run builds the request data, posts it, parses the JSON reply into adapter.adHtml and then posts
 * the display task. Each failure sends exactly one failed result, while success is reported later
 * by the web view client.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;

import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class RenrenRequestTask implements Runnable {

	private RenrenApiAdapter adapter;
	
	private String nid;
	
	private String type;
	
	public RenrenRequestTask(RenrenApiAdapter adapter,String nid,String type) {
		this.adapter = adapter;
		this.nid = nid;
		this.type = type;
	}

	/**
	 * 解析参数
	 */
	private boolean parseAdJson(String content) {
		// Returns true only when result is 1. In that case the data field becomes adapter.adHtml.
		if (content == null) {
			L.e("AdsMOGO SDK", "renren API parseAdJson json is null");
			return false;
		}
		try {
			JSONObject obj = null;
			obj = new JSONObject(content);
			int result = obj.getInt("result");
			if (result == 1) {
				adapter.adHtml = obj.getString("data");
			} else { // 结果为0, 没有广告
				L.i("AdsMOGO SDK", "renren API ad is 0");
				adapter.sendRequestResult(false, adapter.webView);
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			adapter.sendRequestResult(false, adapter.webView);
			return false;
		}
		return true;
	}

	@Override
	public final void run() {
		L.i("AdsMOGO SDK", "renren API request Ad");
		String data = adapter.buildRequestData(this.nid,this.type);
		L.d("AdsMOGO SDK","data:"+data);
		// A null from buildRequestData means the request parameters could not be built.
		if (data == null) { // 参数出错
			L.e("AdsMOGO SDK", "renren API params data is null");
			adapter.sendRequestResult(false, adapter.webView);
			return;
		}
		// The form has two fields: data carries the built request and sid is a fixed value.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("sid","100001"));
		String content = adapter.postContent("http://mob.jebe.renren.com/prime/getBanner", params);
		L.d("AdsMOGO SDK","content:"+content);
		// A null reply reports failure with a null view instead of the adapter's web view.
		if (content == null) {
			adapter.sendRequestResult(false, null);
		} else {
			if (parseAdJson(content)) {
				// 去显示到广告条中
				Handler handler = adapter.configInterface.getHandler();
				// Without a handler, the HTML can't be displayed, so the request is reported as
				// failed.
				if (handler != null) {
					handler.post(new RenrenDisplayTask(adapter, adapter.adHtml));
				} else {
					adapter.sendRequestResult(false, adapter.webView);
				}
			}
		}
	}

}
