/*
 * Background task that fetches an ad, parses it into the adapter's s2sEntity and routes the result
 * by ad type. An empty URL, an empty body or a failed parse ends in a failure result. Splash ads
 * (type 32) have their fields saved to SharedPreferences, and ImageCacheTask is then started to
 * cache the image. For other types the task picks the JavaScript list used for counting, then
 * either posts a reset task to the layout's handler or calls handleEmptyNetworks.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;

import org.json.JSONArray;

final class S2sRequestTask implements Runnable {
    /**
     * Package-visible so ImageCacheTask can reach the adapter through this task.
     */
    final AdsmogoS2sAdapter adapter;

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    S2sRequestTask(AdsmogoS2sAdapter adapter2, byte b) {
        this(adapter2);
    }

    private S2sRequestTask(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    public final void run() {
        int type;
        String url = this.adapter.getRequestUrl();
        L.e("AdsMOGO SDK", "自动优化 请求地址:" + url);
        // Without a URL no request is made, and a failure result is sent at once.
        if (TextUtils.isEmpty(url)) {
            this.adapter.sendResult(false, null);
            return;
        }
        String result = this.adapter.httpRequestGetHtml(url);
        // Both a null and an empty body count as failure, so parsing is never tried on them.
        if (TextUtils.isEmpty(result)) {
            L.e("AdsMOGO SDK", "S2s httpRequesGetHtml is null");
            this.adapter.sendResult(false, null);
            return;
        }
        // A parse exception is handled like a null result: s2sEntity is cleared so the check below
        // takes the failure path.
        try {
            this.adapter.s2sEntity = this.adapter.parseS2sXml(result);
        } catch (Exception e) {
            this.adapter.s2sEntity = null;
            L.e("AdsMOGO SDK", "parseS2sXml err:" + e);
            e.printStackTrace();
        }
        if (this.adapter.s2sEntity == null) {
            L.e("AdsMOGO SDK", " S2sEntity is null");
            // Splash failures go to splashShow.onFailure instead of sendResult; if splashShow is
            // null the failure is dropped without notice.
            if (this.adapter.configData.getAdType() == 32) {
                if (this.adapter.splashShow != null) {
                    this.adapter.splashShow.onFailure();
                }
            } else {
                this.adapter.sendResult(false, null);
            }
        } else if (this.adapter.configData.getAdType() == 32) {
            // Splash ads: store the ad data in preferences and cache the image
            if (this.adapter.s2sEntity.getImgUrl() != null) {
                // For types 1027 and 2027 with a non-empty adid, the ration's nid is replaced by
                // adid, and that nid is what gets stored below.
                if (!TextUtils.isEmpty(this.adapter.s2sEntity.getAdid()) && (this.adapter.s2sEntity.getType() == 1027 || this.adapter.s2sEntity.getType() == 2027)) {
                    this.adapter.getRation().nid = this.adapter.s2sEntity.getAdid();
                }
                // The preferences file is named appid + "MOGO" + cacheKeySuffix, the same key
                // ImageCacheTask passes with the image, so the fields and the image share one key.
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences sp = this.adapter.context.getSharedPreferences(String.valueOf(this.adapter.configData.getAppid()) + "MOGO" + this.adapter.cacheKeySuffix, 0);
                // Each field gets its own edit and synchronous commit, so each value is written
                // before the next put.
                sp.edit().putString("adt", this.adapter.s2sEntity.getAdt()).commit();
                sp.edit().putString("ade", this.adapter.s2sEntity.getAde()).commit();
                sp.edit().putString("link", this.adapter.s2sEntity.getLink()).commit();
                sp.edit().putString("sid", this.adapter.s2sEntity.getSid()).commit();
                sp.edit().putString("appid", this.adapter.configData.getAppid()).commit();
                sp.edit().putString("key", this.adapter.getRation().key).commit();
                sp.edit().putString("nid", this.adapter.getRation().nid).commit();
                sp.edit().putInt("type", this.adapter.getRation().type).commit();
                // laType comes from la_type2 when the entity is a download extension, otherwise
                // from la_type.
                if (this.adapter.s2sEntity.isDownloadExtension()) {
                    type = this.adapter.s2sEntity.getLa_type2();
                } else {
                    type = this.adapter.s2sEntity.getLa_type();
                }
                sp.edit().putInt("laType", type).commit();
                sp.edit().putString("appName", this.adapter.s2sEntity.getTitle()).commit();
                sp.edit().putString("dr", this.adapter.drValue).commit();
                sp.edit().putString("pkg", this.adapter.s2sEntity.getPkg()).commit();
                sp.edit().putInt("promptInstall", this.adapter.s2sEntity.getPromptInstall()).commit();
                int w = 0;
                int h = 0;
                // wh is read as "width,height"; for example, "640,960" stores cw 640 and ch 960.
                // If wh is empty or has one part, both stay 0. If only the height fails to parse,
                // the parsed width is kept.
                if (!TextUtils.isEmpty(this.adapter.s2sEntity.getWh()) && this.adapter.s2sEntity.getWh().split(",").length > 1) {
                    try {
                        w = Integer.parseInt(this.adapter.s2sEntity.getWh().split(",")[0]);
                        h = Integer.parseInt(this.adapter.s2sEntity.getWh().split(",")[1]);
                    } catch (Exception e2) {
                    }
                }
                sp.edit().putInt("cw", w).commit();
                sp.edit().putInt("ch", h).commit();
                sp.edit().putString("country", this.adapter.configData.getCountryCode()).commit();
                // Impression and click URL lists are stored as JSON array strings such as
                // ["a","b"]; a null list is stored as "" rather than "[]".
                String impUrls = "";
                if (this.adapter.s2sEntity.getImp_url() != null) {
                    JSONArray imp_url_array = new JSONArray();
                    for (int i = 0; i < this.adapter.s2sEntity.getImp_url().size(); i++) {
                        imp_url_array.put(this.adapter.s2sEntity.getImp_url().get(i));
                    }
                    impUrls = imp_url_array.toString();
                }
                String clkUrls = "";
                if (this.adapter.s2sEntity.getClk_url() != null) {
                    JSONArray clk_url_array = new JSONArray();
                    for (int i2 = 0; i2 < this.adapter.s2sEntity.getClk_url().size(); i2++) {
                        clk_url_array.put(this.adapter.s2sEntity.getClk_url().get(i2));
                    }
                    clkUrls = clk_url_array.toString();
                }
                sp.edit().putString("iurl", impUrls).commit();
                sp.edit().putString("curl", clkUrls).commit();
                // The image is cached on its own thread, started only after every field is
                // committed.
                new Thread(new ImageCacheTask(this)).start();
            } else if (this.adapter.splashShow != null) {
                this.adapter.splashShow.onFailure();
                L.e("AdsMOGO SDK", "Splash Cache Failure imageUrl is null type:" + this.adapter.getRation().type);
            }
        } else {
            try {
                // Scripts returned with the ad take priority, then those from configData. With
                // neither, isJsCount is false and counting falls back to the earlier logic.
                ArrayList<String> mogo_adjs_url = this.adapter.s2sEntity.getMogo_adjs_url();
                ArrayList<String> adjsList = new ArrayList<>();
                // Scripts are cached in the "adomogojs" preferences, keyed by their URL.
                SharedPreferences sp2 = this.adapter.context.getSharedPreferences("adomogojs", 0);
                if (mogo_adjs_url == null || mogo_adjs_url.size() <= 0) {
                    L.e("AdsMOGO SDK", "s2s banner js url 没有返回");
                } else {
                    for (int i3 = 0; i3 < mogo_adjs_url.size(); i3++) {
                        String mogoJsUrl = mogo_adjs_url.get(i3);
                        L.e("AdsMOGO SDK", "s2s banner ad js url ==  " + mogoJsUrl);
                        String js = null;
                        // Fetch the script once and keep it cached by its URL
                        if (TextUtils.isEmpty(sp2.getString(mogoJsUrl, ""))) {
                            L.e("AdsMOGO SDK", "s2s banner ad js  从网络获取并缓存");
                            AdsmogoNetWorkHelper helper = new AdsmogoNetWorkHelper(5000);
                            js = helper.getContentByGetType(mogoJsUrl);
                            sp2.edit().putString(mogoJsUrl, js).commit();
                        } else {
                            L.e("AdsMOGO SDK", "s2s banner ad js 缓存中读取");
                            js = sp2.getString(mogoJsUrl, "");
                        }
                        // One empty script voids the whole list: adjsList is reset and the loop
                        // stops, so the fallback below is used.
                        if (TextUtils.isEmpty(js)) {
                            L.e("AdsMOGO SDK", "s2s banner ad js 存在异常");
                            adjsList = new ArrayList<>();
                            break;
                        } else {
                            adjsList.add(js);
                        }
                    }
                }
                if (adjsList.size() > 0) {
                    L.e("AdsMOGO SDK", "使用AD中的js");
                    this.adapter.adJsList = adjsList;
                    this.adapter.configData.setIsJsCount(true);
                } else if (this.adapter.configData.getMogo_js() == null || this.adapter.configData.getMogo_js().size() <= 0) {
                    L.e("AdsMOGO SDK", "使用之前逻辑发送统计");
                    this.adapter.configData.setIsJsCount(false);
                } else {
                    L.e("AdsMOGO SDK", "使用get中的js");
                    this.adapter.adJsList = this.adapter.configData.getMogo_js();
                    this.adapter.configData.setIsJsCount(true);
                }
            } catch (Exception e3) {
                // A failure is sent, but execution still reaches the networks check below.
                this.adapter.sendResult(false, null);
                e3.printStackTrace();
            }
            // A non-empty networks list posts S2sAdapterResetTask on the layout's handler, so it
            // runs on that handler's thread. With no layout or handler nothing is posted. A null
            // or empty list goes to handleEmptyNetworks.
            if (this.adapter.s2sEntity.getNetworks() != null) {
                if (this.adapter.s2sEntity.getNetworks().size() > 0) {
                    if (this.adapter.adLayout != null) {
                        final Handler adsMogoHandler = this.adapter.adLayout.getHandler();
                        if (adsMogoHandler != null) {
                            adsMogoHandler.post(new S2sAdapterResetTask(this.adapter));
                        }
                    }
                } else {
                    this.adapter.handleEmptyNetworks();
                }
            } else {
                this.adapter.handleEmptyNetworks();
            }
        }
    }
}
