/*
 * Fetches the full details of one ad already listed in the shared AdsmogoInformationFlow and
 * stores them back into that list. It posts a URL built on a random domain suffix through the
 * parent's postRequest and parses the reply with parseInformationFlow. An empty reply or a failed
 * parse gives onADError. On success it starts an AdTrackReporter thread, marks the ad loaded,
 * replaces slot m of adList and calls onADSuccess.
 */
package hugh.android.app.adsmogo.informationflow;

import android.text.TextUtils;

import hugh.android.app.adsmogo.informationflow.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.informationflow.util.L;

import java.util.Random;

final class AdInfoLoader implements Runnable {

    final AdsmogoInformationFlow mFlow;
	private InformationFlow informationFlow;
	private int m;

	public AdInfoLoader(AdsmogoInformationFlow parent, InformationFlow informationFlow,
			int m) {
        this.mFlow = parent;
		this.informationFlow = informationFlow;
		this.m = m;
	}

	@Override
	public final void run() {

        // Picks a random suffix for each request, so successive requests can go to different
        // hosts.
        String domain = AdsmogoRequestDomain.getDomainSuffixes().get(Math.abs(new Random()
                .nextInt()) % AdsmogoRequestDomain.getDomainSuffixes().size());

        String pattern = "http://cfg." + AdsmogoRequestDomain.getDomainName() + domain
                + "/adinfo/%s/%s/%s";

        String adInformation = String.format(pattern,
                Integer.valueOf(315), mFlow.appId,
                informationFlow.getAdid());

		L.e("AdsMOGO SDK", adInformation);

		String info = mFlow.postRequest(adInformation);

		if (TextUtils.isEmpty(info)) {
			L.e("AdsMOGO SDK",
					"adsMogoInformationFlow  adinfo json is null");
			if (null != mFlow.listener) {
                mFlow.listener.onADError();
			}
		} else {
			L.i("AdsMOGO SDK","getInfor json>>>>\n" + info);
            informationFlow = mFlow.parseInformationFlow(info);

			if (informationFlow == null) {
				L.e("AdsMOGO SDK",
						"adsMogoInformationFlow  parseInformationFlowJsonString is error");
				if (null != mFlow.listener) {
                    mFlow.listener.onADError();
				}
			} else {
				String adId = informationFlow.getAdid();
				new Thread(new AdTrackReporter(this, adId)).start();
				informationFlow.setIsgetAd(true);
                // ad_count becomes the current list size. m must already be a valid index, because
                // set replaces an entry and never inserts one.
                informationFlow.setAd_count(mFlow.adList.size());
                mFlow.adList.set(m, informationFlow);
				if (null != mFlow.listener) {
                    mFlow.listener.onADSuccess(informationFlow);
				}
			}
		}
	}
}
