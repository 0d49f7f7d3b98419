package hugh.android.app.adsmogo.ycm.android.ads.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the sub-SDK's requests, tracks and pictures.
 */
public class HttpUtil {
	private static final int TIMEOUT = 15000;

	/**
	 * @return the body of a 200 answer (the caller closes it), or null
	 */
	public static InputStream requestGet(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			}
			LogUtil.addErrorLog("requestGet " + url + " answered " + conn.getResponseCode());
			conn.disconnect();
		} catch (IOException e) {
			LogUtil.addErrorLog("requestGet " + url + " error:" + e.toString());
		}
		return null;
	}
}
