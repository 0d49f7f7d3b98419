package hugh.android.app.adsmogo.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Crash handler singleton: on start it uploads the log left by the previous crash, then installs
 * itself as the default handler and saves a new log when a crash occurs.
 */
public final class AdsmogoCrashHandler implements
		Thread.UncaughtExceptionHandler {
	Context context;
	private static AdsmogoCrashHandler instance = null;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private HashMap<String, String> deviceInfo = new HashMap<String, String>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	// start running time
	private long startTime = 0;

	private String appId = "";

	private static int timeout = 15000;

	private AdsmogoCrashHandler() {

	}

	/**
	 * Does nothing unless context is non-null and aid is non-empty; the pending log is sent before
	 * startTime and the handler are set, so only a log from an earlier run is uploaded.
	 */
	private AdsmogoCrashHandler(Context context, String aid) {
		L.i("AdsMOGO SDK", "AdsmogoCrashHandler init");
		if (context != null && !TextUtils.isEmpty(aid)) {
			L.i("AdsMOGO SDK", "init");
			sendCrashLogs();
			this.startTime = System.currentTimeMillis();
			this.appId = aid;
			this.context = context;
			collectDeviceInfo();
			// The previous default handler is kept so a null throwable can still be passed on to
			// it.
			this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * 获取单一实例
	 */
	public static AdsmogoCrashHandler getInstance(Context context, String aid) {
		// The first call's arguments decide; later arguments are ignored until clearInstance
		// resets the instance.
		if (instance == null) {
			instance = new AdsmogoCrashHandler(context, aid);
		}
		return instance;
	}

	/**
	 * Writes deviceInfo plus time, connection type, runtime and stack trace as one JSON object.
	 * The single file is overwritten, so only the latest crash is kept.
	 */
	private String saveCrashLog(Throwable throwable) {
		L.i("AdsMOGO SDK",
				"AdsmogoCrashHandler saveCrashLogToFile");
		String reState = Environment.getExternalStorageState();
		// log time
		final String time = this.dateFormat.format(new Date());
		this.deviceInfo.put("date", time);
		// network type
		String networkType = GetUserInfo.getNetworkType(context);
		// Empty becomes "0", "1" and "2" are swapped, and any other value passes through
		// unchanged.
		if (TextUtils.isEmpty(networkType)) {
			networkType = "0";
		} else if ("1".equals(networkType)) {
			networkType = "2";
		} else if ("2".equals(networkType)) {
			networkType = "1";
		}

		this.deviceInfo.put("conntype", networkType);
		// run time(s)
		int runTime = (int) ((System.currentTimeMillis() - this.startTime) / 1000L);
		this.deviceInfo.put("runtime", runTime + "");
		// App Log
		StringBuffer log = new StringBuffer();
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		throwable.printStackTrace(printWriter);
		throwable.printStackTrace();
		Throwable cause = throwable.getCause();
		// Each cause in the chain is added after the top trace, separated by CRLF.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			printWriter.append("\r\n");
			cause = cause.getCause();
		}
		printWriter.close();
		log.append(info.toString());
		this.deviceInfo.put("log", log.toString());
		JSONObject jsonObject = new JSONObject(this.deviceInfo);
		// "mounted" is the external storage state string for mounted media; otherwise nothing is
		// written and null is returned.
		if (reState.equals("mounted")) {
			try {
				String filePath = Environment.getExternalStorageDirectory()
						+ "/MOGO/CrashInfos";
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				String fileName = "MogoCrashLog.log";
				FileOutputStream fw = new FileOutputStream(filePath + "/"
						+ fileName);
				fw.write(jsonObject.toString().getBytes());
				fw.close();
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * 发送已保存的异常日志
	 */
	private void sendCrashLogs() {
		L.i("AdsMOGO SDK",
				"AdsmogoCrashHandler sendCrashLog2PM");
		String filePath = Environment.getExternalStorageDirectory()
				+ "/MOGO/CrashInfos/MogoCrashLog.log";
		File file = new File(filePath);
		if (file.exists()) {
			L.i("AdsMOGO SDK", "sendCrashLog2PM");
			StringBuffer buffer = new StringBuffer();
			FileInputStream fis = null;
			BufferedReader reader = null;
			try {
				fis = new FileInputStream(filePath);
				reader = new BufferedReader(new InputStreamReader(fis,
						"UTF-8"));
				String line = "";
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				ArrayList<NameValuePair> fileParams = buildLogParams(buffer
						.toString());
				Random r = new Random();
				// nextDouble is in [0,1), so the index falls in 0..size-1.
				int index = (int) (r.nextDouble()*(AdsmogoRequestDomain.getThirdDomains().size()));
				String url = "http://"+"cfg."+ AdsmogoRequestDomain.getSecondDomain()+AdsmogoRequestDomain.getThirdDomains().get(index)+"/crashlog";
				L.i("AdsMOGO SDK", "parseJsonSendLog url:"
						+ url);
				int code = postLog(url, fileParams);
				L.e("AdsMOGO SDK", "CrashLog code:" + code);
				// Runs whatever code postLog returns (-1 on failure), so a failed upload is not
				// retried.
				file.delete();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					instance = null;
					if (reader != null) {
						reader.close();
					}
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Returns null if the JSON cannot be parsed or any of the twelve keys is missing; there is no
	 * partial list.
	 */
	private static ArrayList<NameValuePair> buildLogParams(String jsonData) {
		ArrayList<NameValuePair> fileParams = null;
		try {
			JSONObject logJsonObject = new JSONObject(jsonData);
			fileParams = new ArrayList<NameValuePair>();
			fileParams.add(new BasicNameValuePair("aid", logJsonObject
					.getString("aid")));
			fileParams.add(new BasicNameValuePair("pk", logJsonObject
					.getString("pk")));
			fileParams.add(new BasicNameValuePair("uuid", logJsonObject
					.getString("uuid")));
			fileParams.add(new BasicNameValuePair("mac", logJsonObject
					.getString("mac")));
			fileParams.add(new BasicNameValuePair("device", logJsonObject
					.getString("device")));
			fileParams.add(new BasicNameValuePair("os", logJsonObject
					.getString("os")));
			fileParams.add(new BasicNameValuePair("sdkver", logJsonObject
					.getString("sdkver")));
			fileParams.add(new BasicNameValuePair("appver", logJsonObject
					.getString("appver")));
			fileParams.add(new BasicNameValuePair("date", logJsonObject
					.getString("date")));
			fileParams.add(new BasicNameValuePair("conntype", logJsonObject
					.getString("conntype")));
			fileParams.add(new BasicNameValuePair("runtime", logJsonObject
					.getString("runtime")));
			fileParams.add(new BasicNameValuePair("log", logJsonObject
					.getString("log")));
		} catch (Exception e) {
			if (fileParams != null) {
				fileParams = null;
			}
		}
		return fileParams;
	}

	public static void clearInstance() {
		instance = null;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// A non-null throwable always ends in killProcess; the saved default handler only ever
		// receives a null throwable.
		boolean isSaveCrashLogToFile = false;
		if (throwable == null) {
			isSaveCrashLogToFile = false;
		} else {
			// Show Toast
			new CrashToastThread(this).start();
			// save log to file
			saveCrashLog(throwable);
			isSaveCrashLogToFile = true;
		}
		if (!isSaveCrashLogToFile && this.defaultHandler != null) {
			this.defaultHandler.uncaughtException(thread, throwable);
		} else {
			try {
				// Gives CrashToastThread a moment to show the toast before the process dies.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * collect device info
	 */
	private void collectDeviceInfo() {
		L.i("AdsMOGO SDK", "AdsmogoCrashHandler getDeviceInfo");
		try {
			if (deviceInfo == null) {
				deviceInfo = new HashMap<String, String>();
			}
			// Cleared so repeated calls do not keep stale keys; saveCrashLog adds date, conntype,
			// runtime and log later.
			this.deviceInfo.clear();
			this.deviceInfo.put("aid", this.appId);
			// package name
			this.deviceInfo.put("pk", GetUserInfo.getPackageName(context));
			// imei
			this.deviceInfo.put("uuid", GetUserInfo.getImei(context));
			// mac
			this.deviceInfo.put("mac", GetUserInfo.getIDByMAC(context));
			// device model
			this.deviceInfo.put("device", Build.MODEL);
			// system version
			this.deviceInfo.put("os", "Android_" + Build.VERSION.RELEASE);
			// sdk version
			this.deviceInfo.put("sdkver", "331");
			// app version
			this.deviceInfo.put("appver", GetUserInfo.getVersionCode(context)
					+ "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the params form-encoded in UTF-8 and returns the HTTP status code, or -1 on any
	 * exception. Connect and read timeouts are both 15 s.
	 */
	private static int postLog(String re, ArrayList<NameValuePair> fileParams) {
		L.i("AdsMOGO SDK", "reUrl:" + re);
		int code = -1;
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpPost httpPost = new HttpPost(re);
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(fileParams, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);

			code = httpResponse.getStatusLine().getStatusCode();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "sendCrashLog httpRequesGetHtml err:"
					+ e);
		}
		return code;
	}
}
