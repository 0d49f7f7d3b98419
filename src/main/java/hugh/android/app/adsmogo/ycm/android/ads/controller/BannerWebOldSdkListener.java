/*
 * Carries out commands sent by a banner's web content through AdWebOldSdkListener, using the
 * shared AdBannerController. Tracking and click commands go to SendTrack and onClickBanner, and
 * sensor, blow and share commands go to the controller's content view. supports and loadsdkinfo
 * are posted to mBannerHandler, so BannerMessageHandler runs them later on its thread. URL
 * commands start VIEW activities or the AdsmogoWebView landing page through mContext, while
 * addcalendar, addpicture and setShareContent do nothing.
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

final class BannerWebOldSdkListener implements AdWebOldSdkListener {
    private AdBannerController controller;

    BannerWebOldSdkListener(AdBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void actevt(String data) {
        try {
            // data must be a decimal integer, e.g. "34" sends track 34; non-numeric or null input
            // logs an error instead of throwing.
            controller.SendTrack(Integer.valueOf(data));
        } catch (NumberFormatException e) {
            LogUtil.addErrorLog("网页发送消息错误");
        }
    }

    @Override
    public final void adClick(String clickurl) {
        try {
            // A non-empty URL from the page is percent-decoded before use, e.g. "a%20b" becomes "a
            // b". A null or empty value falls back to the ad data's own click URL.
            if (clickurl != null && clickurl.length() > 0) {
                String msg = URLDecoder.decode(clickurl, "utf-8");
                controller.onClickBanner(msg);
            } else {
                controller.onClickBanner(controller.mData.getClickUrl());
            }
        } catch (UnsupportedEncodingException e) {
            // Any decoding failure also falls back to the default click URL, so a click is still
            // reported.
            controller.onClickBanner(controller.mData.getClickUrl());
        }
    }

    @Override
    public final void addbookmark(String data) {
        controller.addbaseBookmark(data);
    }

    @Override
    public final void addcalendar(String data) {

    }

    @Override
    public final void addpicture(String data) {

    }

    @Override
    public final void closesensor() {
        controller.mContentView.closeSensor();
    }

    @Override
    public final void closeweb(String data) {
        // browserView is a static field on AdBaseController, so this closes the shared browser
        // activity no matter which controller opened it. Clearing it makes a second call do
        // nothing; the data argument is ignored.
        if (AdBaseController.browserView != null) {
            AdBaseController.browserView.finish();
            AdBaseController.browserView = null;
        }
    }

    @Override
    public final void endblow() {
        controller.mContentView.endblow();
    }

    @Override
    public final void loadsdkinfo(String data) {
        // The load is posted instead of run directly, so BannerMessageHandler does it on the
        // handler's thread (code 1 calls loadSdkInfo). Nothing is sent when the handler is null.
        if (controller.mBannerHandler != null) {
            controller.mBannerHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public final void openbysystem(String url) {
        try {
            // Expects a JSON object with a "url" string. Bad JSON or a missing key prints the
            // stack trace and opens nothing; unlike openvideo and openweb, no NEW_TASK flag is
            // added.
            JSONObject json = new JSONObject(url);
            String ur = json.getString("url");

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(ur));
            controller.mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void opensensor() {
        controller.mContentView.openSensor();
    }

    @Override
    public final void openvideo(String data) {
        // Empty data opens nothing; any failure while decoding or starting the player is logged,
        // not thrown.
        if (data.length() > 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String decodedUrl = URLDecoder.decode(data, "utf-8");
                // Setting the video/mp4 type makes the VIEW intent go to apps that accept that
                // type, not to a plain URL handler.
                intent.setDataAndType(Uri.parse(decodedUrl), "video/mp4");
                controller.mContext.startActivity(intent);
            } catch (Exception ex) {
                LogUtil.addErrorLog("播放video错误");
            }
        }
    }

    @Override
    public final void openweb(String data) {
        try {

            // The launch and landing-page listeners and the ad data are handed to AdsmogoWebView
            // through static calls before the activity starts.
            AdsmogoWebView.setBannerListener(controller.mAdLaunchListener);

            AdsmogoWebView.setLandingPageListener(controller.onLandingPageListener);
            AdsmogoWebView.setAdEntity(controller.mData);
            Intent mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity gets a true boolean extra under this key, plus a bundle holding the
            // decoded URL, isopenweb and istransparent, which is taken from the creative's
            // isTrans().
            mIntent.putExtra("isaXdXcXhXiXnXa", true);
            Bundle arg = new Bundle();
            arg.putBoolean("isopenweb", true);
            arg.putString("browserurl", URLDecoder.decode(data.toString(), "utf-8"));
            arg.putBoolean("istransparent", controller.mAdMateriadl.isTrans());
            mIntent.putExtras(arg);
            mIntent.setClass(controller.mContext, AdsmogoWebView.class);
            controller.mContext.startActivity(mIntent);
        } catch (Exception ex) {
            // If building or starting the landing page fails, e.g. because decoding fails or
            // mAdMateriadl is null, the raw, undecoded data is tried as a plain VIEW intent. A
            // second failure is only logged.
            LogUtil.addErrorLog("网页地址错误");
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(data));
                controller.mContext.startActivity(intent);
            } catch (Exception e) {
                LogUtil.addErrorLog("网页地址错误");
            }
        }
    }

    @Override
    public final void setShareContent(String data) {

    }

    @Override
    public final void share(String data) {
        // The data argument is ignored; the content view handles the share.
        controller.mContentView.onShareClicked();
    }

    @Override
    public final void startblow() {
        controller.mContentView.startblow();
    }

    @Override
    public final void supports() {
        // Code 0 makes BannerMessageHandler call loadSupportSensor on the handler's thread;
        // nothing is sent when the handler is null.
        if (controller.mBannerHandler != null) {
            controller.mBannerHandler.sendEmptyMessage(0);
        }
    }

}
