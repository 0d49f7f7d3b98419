/*
 * Receives commands from the interstitial's web page and turns them into controller actions.
 * Numeric event strings become tracks, and clicks go to onClickItst. Page and video requests start
 * AdsmogoWebView or system intents on controller.mContext. Sensor, blow, share and info commands
 * reach controller.dialog only while it is showing, and closeweb instead finishes the static
 * AdBaseController.browserView. Several web parameters arrive URL-encoded and are decoded as UTF-8
 * before use.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

//监听JS的消息
final class UpdateHandler implements AdWebOldSdkListener{
	private AdItstController controller;

	UpdateHandler(AdItstController controller) {
		this.controller = controller;
	}

	@Override
	public final void actevt(String js) {
		try {
			// js must be a decimal integer string such as "66"; anything else is logged and no
			// track is sent.
			controller.SendTrack(Integer.valueOf(js));
		} catch (NumberFormatException e) {
			LogUtil.addErrorLog("网页发送消息错误");
		}
	}

	@Override
	public final void adClick(String param) {
		try {
			// An empty or null param falls back to mData's click URL, and so does a decoding
			// failure.
			if(param != null && param.length() > 0) {
				param = URLDecoder.decode(param, "utf-8");
				controller.onClickItst(param);
			} else {
				controller.onClickItst(controller.mData.getClickUrl());
			}
		} catch (UnsupportedEncodingException e) {
			controller.onClickItst(controller.mData.getClickUrl());
		}
	}

	@Override
	public final void addbookmark(String param) {
		controller.addbaseBookmark(param);
	}

	@Override
	public final void addcalendar(String param) {
	}

	@Override
	public final void addpicture(String param) {
	}

	@Override
	public final void closesensor() {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			controller.dialog.closeSensor();
		}
	}

	@Override
	public final void closeweb(String param) {
		// Ignores param. Clearing the static reference after finish keeps a second closeweb from
		// finishing it again.
		if(AdBaseController.browserView != null) {
			AdBaseController.browserView.finish();
			AdBaseController.browserView = null;		
		}
	}

	@Override
	public final void endblow() {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			controller.dialog.endblow();
		}
	}

	@Override
	public final void loadsdkinfo(String param) {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			// Needs both a showing dialog and loaded ad data; otherwise the command is dropped.
			if(controller.mData != null) {
				controller.dialog.loadSdkInfo();
			}
		}
	}

	@Override
	public final void openbysystem(String param) {
		JSONObject adUrlJson = null;
		try {
			// param must be a JSON object with a url string, such as {"url": ...}; for malformed
			// JSON or a missing key, the stack trace is printed and nothing opens.
			adUrlJson = new JSONObject(param);
			String  url = adUrlJson.getString("url");

			Intent nintent = new Intent();
			nintent.setAction(Intent.ACTION_VIEW);
			nintent.setData(Uri.parse(url));
			controller.mContext.startActivity(nintent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void opensensor() {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			controller.dialog.openSensor();
		}
	}

	@Override
	public final void openvideo(String param) {
		if(param.length() > 0) {
			try {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The decoded URL is tagged video/mp4 so that a video player handles it; any
				// failure is only logged.
				it.setDataAndType(Uri.parse(URLDecoder.decode(param, "utf-8")), "video/mp4");
				controller.mContext.startActivity(it);
			} catch(Exception e) {
				LogUtil.addErrorLog("播放video错误");
			}
		}
	}

	@Override
	public final void openweb(String param) {
		try {
			// These static setters run before startActivity so the new web activity picks up this
			// ad's listener and data; isopenweb is set to true here, unlike the launch in
			// AdVideoController.
			AdsmogoWebView.setLandingPageListener(controller.onLandingPageListener);
		    AdsmogoWebView.setAdEntity(controller.mData);
			Intent intent =  new Intent(); 
			intent.putExtra("isaXdXcXhXiXnXa", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    Bundle bundle = new Bundle();   
		    bundle.putBoolean("isopenweb", true);
		    bundle.putBoolean("istransparent", controller.mAdMateriadl.isTrans());
		    bundle.putString("browserurl", URLDecoder.decode(param.toString(), "utf-8"));
		    intent.putExtras(bundle);
		    intent.setClass(controller.mContext,AdsmogoWebView.class);
		    controller.mContext.startActivity(intent);
		} catch (Exception e) {
			LogUtil.addErrorLog("网页地址错误");
			// This fallback runs after any failure, including a decode error or null material. It
			// opens the raw, still-encoded param with the system viewer, and a second failure is
			// only logged.
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(param));
				controller.mContext.startActivity(intent);
			} catch (Exception ex) {
				LogUtil.addErrorLog("网页地址错误");
			}
		}
	}

	@Override
	public final void setShareContent(String param) {
	}

	@Override
	public final void share(String param) {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			controller.dialog.onShareClicked();
		}
	}

	@Override
	public final void startblow() {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			controller.dialog.startblow();
		}
	}

	@Override
	public final void supports() {
		if(controller.dialog != null && controller.dialog.isShowing()) {
			controller.dialog.loadSupportSensor();
		}
	}
}
