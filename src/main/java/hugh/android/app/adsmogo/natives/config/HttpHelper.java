/*
 * Wraps Apache HttpClient for blocking GET and POST requests, using one timeout for both
 * connecting and reading. Each GET builds a new client in executeGet and stores it in the
 * httpClient field; the calling fetch method then shuts its connection manager down and clears the
 * field. The private methods are synchronized, so one instance runs one GET at a time and the
 * field is not replaced between execute and shutdown. requestContent and requestStatusCode are the
 * public GET entry points.
 */
package hugh.android.app.adsmogo.natives.config;

import hugh.android.app.adsmogo.natives.util.L;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {
    /**
     * Milliseconds, applied to both the connect and the socket timeout.
     */
    private int timeout;
    private HttpClient httpClient;

    public HttpHelper(int timeout) {
        this.timeout = timeout;
    }

    public HttpHelper() {
        // Default of 30000 ms, that is 30 seconds.
        this.timeout = 30000;
    }

    private synchronized HttpResponse executeGet(HttpGet get) {
        HttpResponse httpResponse = null;
        // Any exception, such as a connection timeout, is logged and turns into a null response,
        // which the callers treat as failure.
        try {
            L.i("AdsMOGO SDK", "HttpResponse time out:"+this.timeout);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, this.timeout);
            HttpConnectionParams.setSoTimeout(httpParameters, this.timeout);
            this.httpClient = new DefaultHttpClient(httpParameters);
            httpResponse = httpClient.execute(get);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Exception in ExecuteGetType", e);
        }
        return httpResponse;
    }

    private synchronized int fetchStatusCode(HttpGet get) {
        // -1 is returned when no response arrived at all; any HTTP status, error codes included,
        // is passed through as is.
        int statusCode = -1;
        try {
            HttpResponse httpResponse = executeGet(get);
            if (httpResponse != null) {
                statusCode = httpResponse.getStatusLine().getStatusCode();
            }
            // Shutting down the connection manager releases the connection; clearing the field
            // readies it for the next executeGet.
            if (httpClient != null) {
                (httpClient.getConnectionManager()).shutdown();
                httpClient = null;
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "getStatusCodeByGetType error", e);
        }
        return statusCode;
    }

    private synchronized String fetchContent(HttpGet httpGet) {
        HttpResponse httpResponse;
        String html = null;
        try {
            httpResponse = executeGet(httpGet);
            // The body is read only for status 200 and decoded as UTF-8; any other status or an
            // exception leaves html null.
            if (httpResponse != null && 200 == httpResponse.getStatusLine().getStatusCode()) {
                L.i("AdsMOGO SDK", "HttpGet StatusCode is  200 ");

                HttpEntity h = httpResponse.getEntity();
                html = EntityUtils.toString(h, "UTF-8");
            }else{
                L.i("AdsMOGO SDK", "HttpGet StatusCode is not 200 ");
            }
        } catch (Exception e) {
            L.i("AdsMOGO SDK", "Exception in getContentByGetType " + e);
        }
        // Runs in its own try so the cleanup happens whether or not reading the body failed.
        try {
            if (httpClient != null) {
                (httpClient.getConnectionManager()).shutdown();
                httpClient = null;
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "httpClient shutdown :" + e);
        }
        return html;
    }


    public int requestStatusCode(String url) {
        HttpGet httpGet = new HttpGet(url);
        return fetchStatusCode(httpGet);
    }

    /**
     * Sends the bytes as an application/octet-stream body and only logs the outcome; the caller
     * gets no status or error back.
     */
    public void postData(String uri,byte[] data){

        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, this.timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, this.timeout);
        HttpClient client = new DefaultHttpClient(httpParameters);
        HttpPost post = new HttpPost(uri);
        try {
            ByteArrayEntity requestEntity = new ByteArrayEntity(data);
            requestEntity.setContentType("application/octet-stream");
            post.setEntity(requestEntity);
            HttpResponse _response = client.execute(post);
            if (_response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                L.d("AdsMOGO SDK", "executePostType success ! StatusCode :"+_response.getStatusLine().getStatusCode());
            } else {
                L.e("AdsMOGO SDK", " executePostType failure StatusCode :"+_response.getStatusLine().getStatusCode());
            }
        } catch (Exception err) {
            L.e("AdsMOGO SDK", "executePostType  err:"+err);
        }
    }

    public String requestContent(String url) {
        HttpGet httpGet = new HttpGet(url);
        // Ends up null, not this empty string, whenever fetchContent fails.
        String content = "";
        content = fetchContent(httpGet);
        return content;
    }
}
