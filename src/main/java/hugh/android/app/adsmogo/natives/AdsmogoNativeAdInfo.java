package hugh.android.app.adsmogo.natives;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.natives.adapters.AdsmogoNativeAdapter;
import hugh.android.app.adsmogo.natives.adapters.AdsmogoNativeAdapterCountListeneParent;
import hugh.android.app.adsmogo.natives.adapters.AdsmogoNativeAdapterListener;
import hugh.android.app.adsmogo.natives.service.ActService;
import hugh.android.app.adsmogo.natives.statistics.AdsCount;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One native ad as the caller gets it: its content under the keys of {@link AdsmogoNativeKey}, which
 * the caller lays out itself. The caller calls onAttachAdView once the ad shows and onClickAd when it
 * is clicked; the show and the first click are counted once each. A click opens the ad's link, and
 * for an app's ad starts ActService, which reports the app's install and launch.
 */
public class AdsmogoNativeAdInfo extends AdsmogoNativeAdapterCountListeneParent implements AdsmogoNativeAdapterListener {
    private static final String[] CONTENT_KEYS = {AdsmogoNativeKey.TITLE, AdsmogoNativeKey.DESCRIPTION,
            AdsmogoNativeKey.ICON_URL, AdsmogoNativeKey.ICON_WIDTH, AdsmogoNativeKey.ICON_HEIGHT,
            AdsmogoNativeKey.IMAGE_URL, AdsmogoNativeKey.IMAGE_WIDTH, AdsmogoNativeKey.IMAGE_HEIGHT,
            AdsmogoNativeKey.LINK, AdsmogoNativeKey.RATING, AdsmogoNativeKey.LATYPE};

    private AdsmogoNativeAdapter adapter;
    private AdsCount adsCount = new AdsCount();
    private HashMap<String, Object> content = new HashMap<String, Object>();
    private String packageName;
    private String installUrl;
    private String launchUrl;

    /**
     * @param ad one ad of the ad server's answer: the content keys, "adid", "nwid", the tracking
     * lists "imp" and "clk", and for an app "pkg" with its "iurl" (installed) and "rurl" (opened)
     */
    public AdsmogoNativeAdInfo(AdsmogoNativeAdapter adapter, JSONObject ad) {
        this.adapter = adapter;
        for (String key : CONTENT_KEYS) {
            if (ad.has(key)) {
                content.put(key, ad.opt(key));
            }
        }
        content.put(AdsmogoNativeKey.RATION_NAME, adapter.getRation().name);
        packageName = ad.optString("pkg");
        installUrl = ad.optString("iurl");
        launchUrl = ad.optString("rurl");
        adsCount.setAppid(adapter.ads.getAppid());
        adsCount.setName(adapter.ads.getName());
        adsCount.setNid(adapter.ads.getNid());
        adsCount.setType(adapter.ads.getType());
        adsCount.setAdsize(adapter.ads.getAdsize());
        adsCount.setAdid(ad.optString("adid"));
        adsCount.setNwid(ad.optInt("nwid"));
        adsCount.setImpList(urls(ad.optJSONArray("imp")));
        adsCount.setClickList(urls(ad.optJSONArray("clk")));
    }

    private static List<String> urls(JSONArray array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }

    public String getAdid() {
        return adsCount.getAdid();
    }

    @Override
    public void onAttachAdView(ViewGroup viewGroup) {
        if (isSendShow) {
            isSendShow = false;
            adapter.sendOnAttachAdView(adsCount);
        }
    }

    @Override
    public void onClickAd() {
        if (isSendClick) {
            isSendClick = false;
            adapter.sendonClickAd(adsCount);
        }
        String link = (String) content.get(AdsmogoNativeKey.LINK);
        try {
            if (!TextUtils.isEmpty(link)) {
                adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
            if (!TextUtils.isEmpty(packageName)) {
                Intent intent = new Intent(adapter.activity, ActService.class);
                intent.putExtra("package_time", System.currentTimeMillis());
                intent.putExtra("pkg", packageName);
                intent.putExtra("iurl", installUrl);
                intent.putExtra("rurl", launchUrl);
                adapter.activity.startService(intent);
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "onClickAd err:" + e);
        }
    }
}
