package hugh.android.app.adsmogo.display;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import hugh.android.app.adsmogo.ycm.android.ads.base.RecordThread;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * What a landing page opened in the browser asks of it through the page bridge (calls arrive on
 * the bridge's thread, so view work goes to the UI thread): links, a bookmark on the home screen,
 * the sensors and the blow detector, video, sharing and closing. Calendar, picture and share text
 * belong to the ad views, not to a landing page.
 */
final class DomainList implements AdWebOldSdkListener {
	private AdsmogoWebView webView;

	DomainList(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void actevt(String data) {
		LogUtil.addLog("landing page event " + data);
	}

	@Override
	public final void adClick(String clickurl) {
		openweb(clickurl);
	}

	@Override
	public final void addbookmark(String data) {
		webView.loadUrlAsync(data);
	}

	@Override
	public final void addcalendar(String data) {
	}

	@Override
	public final void addpicture(String data) {
	}

	@Override
	public final void closesensor() {
		webView.runOnUiThread(new Runnable() {
			public void run() {
				if (webView.adWebView != null) {
					webView.adWebView.closeSensor();
				}
			}
		});
	}

	@Override
	public final void closeweb(String data) {
		webView.runOnUiThread(new Runnable() {
			public void run() {
				webView.closeWebView();
			}
		});
	}

	@Override
	public final void endblow() {
		if (webView.recordThread != null) {
			webView.recordThread.stopBlow();
			webView.recordThread = null;
		}
	}

	@Override
	public final void loadsdkinfo(String data) {
		webView.handler.sendEmptyMessage(2);
	}

	@Override
	public final void openbysystem(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new JSONObject(url).getString("url")));
			webView.startActivity(intent);
		} catch (Exception e) {
			LogUtil.addErrorLog("openbysystem " + e);
		}
	}

	@Override
	public final void opensensor() {
		webView.runOnUiThread(new Runnable() {
			public void run() {
				if (webView.adWebView != null) {
					webView.adWebView.openSensor();
				}
			}
		});
	}

	@Override
	public final void openvideo(String data) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(URLDecoder.decode(data, "utf-8")), "video/mp4");
			webView.startActivity(intent);
		} catch (Exception e) {
			LogUtil.addErrorLog("openvideo " + e);
		}
	}

	@Override
	public final void openweb(final String data) {
		webView.runOnUiThread(new Runnable() {
			public void run() {
				try {
					webView.adWebView.loadUrl(URLDecoder.decode(data, "utf-8"));
				} catch (Exception e) {
					LogUtil.addErrorLog("openweb " + e);
				}
			}
		});
	}

	@Override
	public final void setShareContent(String data) {
	}

	@Override
	public final void share(String data) {
		webView.runOnUiThread(new Runnable() {
			public void run() {
				AdsmogoWebView.showSharePopup(webView);
			}
		});
	}

	/** The blow detector reports its level; the page gets it (as the ad dialogs pass it on). */
	@Override
	public final void startblow() {
		if (webView.recordThread == null) {
			webView.recordThread = new RecordThread(new Handler(webView.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (webView.adWebView != null) {
						webView.adWebView.loadRecord(String.valueOf(msg.what));
					}
				}
			});
		}
		webView.recordThread.startBlow();
	}

	@Override
	public final void supports() {
		webView.handler.sendEmptyMessage(1);
	}
}
