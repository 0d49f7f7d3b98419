/*
 * Loads the ad list for an app and hands it to the parent AdsmogoInformationFlow. The URL carries
 * the fixed value 315, the app id, the channel id (stored in adCount), the literal "2", the
 * inverted network type, the ad type, strategy, shards and isGetAd. A non-empty reply replaces
 * mFlow.adList with the parse result, which is null on bad JSON. onListLoaded runs even when the
 * reply is empty, so a registered listener still gets onError.
 */
package hugh.android.app.adsmogo.informationflow;

import android.app.Activity;
import android.text.TextUtils;

import hugh.android.app.adsmogo.informationflow.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.informationflow.util.DeviceInfo;
import hugh.android.app.adsmogo.informationflow.util.L;

import java.util.Random;

final class AdListLoader implements Runnable {

	private Activity activity;
	private String appId;
	private int adCount;

	private int adtype;
	private int ad_strategy;
	private int ad_shards;
	private boolean isGetAd;

    private AdsmogoInformationFlow mFlow;

	public AdListLoader(AdsmogoInformationFlow parent, Activity activity, String appId, int channelId, int adtype,
			int strategy, int shards, boolean isGetAd) {

        this.mFlow = parent;

		this.activity = activity;
		this.appId = appId;
		this.adCount = channelId;
		this.adtype = adtype;
		this.ad_strategy = strategy;
		this.ad_shards = shards;
		this.isGetAd = isGetAd;
	}

	@Override
	public final void run() {

        String domain = AdsmogoRequestDomain.getDomainSuffixes().get(Math.abs(new Random()
                .nextInt()) % AdsmogoRequestDomain.getDomainSuffixes().size());

        String pattern = "http://cfg." + AdsmogoRequestDomain.getDomainName() + domain
                + "/adlist/%s/%s/%s/%s/%s/%s/%s/%s/%s";

        // isGetAd travels as 1 or 0 in the last path segment, and the parser uses the same flag to
        // decide how much of each ad to read.
        int i = 0;
        if (isGetAd) {
            i = 1;
        }

        String adFirstInformation = String.format(pattern, Integer.valueOf(315),
                appId, Integer.valueOf(adCount), "2",
                DeviceInfo.getNetworkTypeInverted(activity), Integer.valueOf(adtype),
                Integer.valueOf(ad_strategy), Integer.valueOf(ad_shards), Integer.valueOf(i));
        L.d("AdsMOGO SDK","InformationFlowUtil adlist url>>>> " + adFirstInformation);
        String josn = mFlow.postRequest(adFirstInformation);
		L.i("AdsMOGO SDK","getlist josn>>>>>>\n" + josn);
		if (!TextUtils.isEmpty(josn)) {

            mFlow.adList = mFlow.parseInformationFlowList(josn, isGetAd);
		} else {
			L.e("AdsMOGO SDK","json is null");
		}
		mFlow.onListLoaded();
	}
}
