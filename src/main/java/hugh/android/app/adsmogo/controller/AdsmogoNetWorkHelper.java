/*
 * Wraps Apache HttpClient for GET and POST requests with a configurable timeout, 30000 ms by
 * default. executeGetType and executePostType build a fresh DefaultHttpClient, store it in the
 * shared client field and return the raw response, or null on an exception. The getContent and
 * getStatusCode methods call them, read the status, and then shut down the stored client's
 * connection manager and null the field. Because execution and shutdown touch the same field,
 * those methods synchronize on the instance, and the nested synchronized calls re-enter the same
 * monitor. executeJsPostType uses its own local client and fixed 15-second timeouts to post
 * headers and form fields described in JSON.
 */
package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdsmogoNetWorkHelper {
	/**
	 * Set by the execute methods and shut down and cleared by the caller methods once they have
	 * read the response.
	 */
	private HttpClient client;
	/**
	 * Milliseconds, used as both the connection and the socket timeout by executeGetType and
	 * executePostType; 30000 means 30 seconds unless the int constructor overrides it.
	 */
	private int timeout = 30000;

	public AdsmogoNetWorkHelper() {
	}

	public AdsmogoNetWorkHelper(int time) {
		timeout = time;
	}

	/**
	 * Returns null instead of throwing when the request fails, so callers must check for null; the
	 * new client stays in the field for the caller to shut down.
	 */
	public synchronized HttpResponse executeGetType(HttpGet httpGet) {
		HttpResponse httpResponse = null;
		try {
			L.i("AdsMOGO SDK",
					"HttpResponse time out:" + timeout);
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			client = new DefaultHttpClient(httpParams);
			httpResponse = client.execute(httpGet);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "Exception in ExecuteGetType", e);
		}
		return httpResponse;
	}
	
	/**
	 * Each header entry is a JSON object with a name, a value and an encrypt flag; each param
	 * entry gives a name and a value sent as a UTF-8 form body. Only the status code is logged;
	 * nothing is returned.
	 */
	public synchronized void executeJsPostType(String url,JSONArray header,JSONArray param){
		try{
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(); 
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
			HttpConnectionParams.setSoTimeout(httpParams, 15000);
			
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			HttpPost httpPost = new HttpPost(url);
			
			if(header!=null&&header.length()>0){
				for(int i=0;i<header.length();i++){
					JSONObject o=(JSONObject)header.get(i);
					String name=o.getString("name");
					String value=o.getString("vlaue");
					int encrypt=o.getInt("encrypt");
					// When encrypt is 1, the value is joined to a fixed suffix and replaced by the
					// result of AdsmogoUtilTool.convertToHex before it is set as the header.
					if(encrypt==1){ 
						value=AdsmogoUtilTool.convertToHex(value+"YOUR_HEADER_SECRET");
					}
					httpPost.setHeader(name, value);
				}
			}
			// With no params no entity is set, so the POST goes out with no body.
			if(param!=null&&param.length()>0){
				for(int i=0;i<param.length();i++){
					JSONObject o=(JSONObject)param.get(i);
					String name=o.getString("name");
					String value=o.getString("value");
					params.add(new BasicNameValuePair(name, value));
				}
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			}
			HttpResponse httpResponse = httpClient.execute(httpPost);
			L.i("AdsMOGO SDK","JS post发送统计  "+httpResponse.getStatusLine().getStatusCode());
		}catch(Exception e){}
	}

	/**
	 * Unlike executeGetType, the client is built outside the try, so only a failure of the execute
	 * call is caught and turned into a null result.
	 */
	public synchronized HttpResponse executePostType(HttpPost httpPost) {
		HttpResponse httpResponse = null;
		BasicHttpParams basicHttpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(basicHttpParams, timeout);
		HttpConnectionParams.setSoTimeout(basicHttpParams, timeout);
		client = new DefaultHttpClient(basicHttpParams);
		try {
			httpResponse = client.execute(httpPost);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "Exception in ExecuteGetType", e);
		}
		return httpResponse;
	}

	public String getContentByGetType(String url) {
		return getContentByGetType(new HttpGet(url));
	}

	public String getContentByGetType(String url,
			HashMap<String, String> headers) {
		HttpGet httpGet = new HttpGet(url);
		// A null or empty map adds no headers; the HashMap's iteration order decides the order of
		// the header lines.
		if (headers != null && headers.size() > 0) {
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				httpGet.addHeader(key, headers.get(key));
			}
		}
		return getContentByGetType(httpGet);
	}

	/**
	 * Returns the body decoded as UTF-8 only for status 200; any other status, a null response or
	 * an exception gives null. The shutdown has its own try, so a failure there cannot discard
	 * content already read.
	 */
	public synchronized String getContentByGetType(HttpGet httpGet) {
		String content = null;
		try {
			HttpResponse httpResponse = executeGetType(httpGet);
			// -1 stands for no response, so a failed request takes the non-200 branch; a timeout,
			// for example, yields null content.
			int sCode = -1;
			if (httpResponse != null) {
				sCode = httpResponse.getStatusLine().getStatusCode();
			}
			if (sCode == 200) {
				L.i("AdsMOGO SDK",
						"HttpGet StatusCode is  200 ");
				HttpEntity postEntity = httpResponse.getEntity();
				content = EntityUtils.toString(postEntity, HTTP.UTF_8);
			} else {
				L.i("AdsMOGO SDK",
						"HttpGet StatusCode is not 200 " );
			}
		} catch (Exception e) {
			L.i("AdsMOGO SDK", "Exception in getContentByGetType " + e);
		}
		try {
			if (client != null) {
				client.getConnectionManager().shutdown();
				client = null;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "httpClient shutdown :" + e);
		}
		return content;
	}

	/**
	 * Passes null content and null headers, so the request carries no extra headers and an empty
	 * body.
	 */
	public String getContentByPostType(String url) {
		return getContentByPostType(url, null, null);
	}

	/**
	 * 通用方法 通过URL和POST内容 获取返回的内容
	 * 
	 * @param url
	 *            必须 请求的URL
	 * @param content
	 *            请求的内容 可以为NULL
	 * @param headers
	 *            请求头 可以为NULL
	 * @return 请求成功返回内容 否则NULL
	 */

	public String getContentByPostType(String url, String content,
			HashMap<String, String> headers) {
		HttpPost httpPost = new HttpPost(url);
		if (headers != null && headers.size() > 0) {
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				httpPost.addHeader(key, headers.get(key));
			}
		}
		// The body is written through ContentWriter as UTF-8 when the entity is sent, instead of
		// being built up front.
		ContentWriter contentWriter = new ContentWriter(content);
		EntityTemplate entityTemplate = new EntityTemplate(contentWriter);
		httpPost.setEntity(entityTemplate);
		return getContentByPostType(httpPost);
	}

	/**
	 * 
	 * @param httpPost
	 *            自己创建HTTPPOST
	 * @return 请求成功返回内容 否则NULL
	 */
	public synchronized String getContentByPostType(HttpPost httpPost) {
		String content = null;
		try {
			HttpResponse httpResponse = executePostType(httpPost);
			int sCode = -1;
			if (httpResponse != null) {
				sCode = httpResponse.getStatusLine().getStatusCode();
			}
			if (sCode == 200) {
				L.i("AdsMOGO SDK",
						"HttpPost StatusCode is  200 ");
				HttpEntity postEntity = httpResponse.getEntity();
				content = EntityUtils.toString(postEntity, HTTP.UTF_8);
			} else {
				L.i("AdsMOGO SDK",
						"HttpPost StatusCode is not 200 ");
			}

		} catch (Exception e) {
			L.i("AdsMOGO SDK",
					"Exception in getContentByPostType(HttpPost httpPost) "
							+ e);
		}
		// This shutdown is outside any try, so an exception from it reaches the caller, unlike the
		// GET variant.
		if (client != null) {
			client.getConnectionManager().shutdown();
			client = null;
		}
		return content;
	}

	/**
	 * Nothing is caught here: a malformed URL makes the HttpGet constructor throw
	 * IllegalArgumentException to the caller.
	 */
	public int getStatusCodeByGetType(String url) {
		return getStatusCodeByGetType(new HttpGet(url));
	}

	public int getStatusCodeByGetType(String url,
			HashMap<String, String> headers) {
		// Starts at 0, so a failure while building the request, such as a malformed URL, returns
		// 0, which differs from the -1 that means no response came back.
		int code = 0;
		try {
			HttpGet httpGet = new HttpGet(url);
			if (headers != null && headers.size() > 0) {
				Set<String> keys = headers.keySet();
				for (String key : keys) {
					httpGet.addHeader(key, headers.get(key));
				}
			}
			code = getStatusCodeByGetType(httpGet);
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK",
					"getStatusCodeByGetType error", e);
		}
		return code;
	}

	/**
	 * Returns the HTTP status code, or -1 when executeGetType returned null; the shutdown runs
	 * inside the try after the status has been read.
	 */
	public synchronized int getStatusCodeByGetType(HttpGet httpGet) {
		HttpResponse httpResponse = null;
		int sCode = -1;
		try {
			httpResponse = executeGetType(httpGet);
			if (httpResponse != null) {
				sCode = httpResponse.getStatusLine().getStatusCode();
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
				client = null;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"getStatusCodeByGetType error", e);
		}
		return sCode;
	}
}
