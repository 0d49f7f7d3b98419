/*
 * First step of the express config chain: looks up config data cached in memory in the shared
 * configTable under the app id, ad type and country key. On a hit it hands the data to the config
 * center's data list; on a miss it passes the request to the next source.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource.express;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigSource;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.L;

/**
 * Get configuration from memory
 * 
 */
public final class ExpressFirstStep extends AdsmogoConfigSource {

	public ExpressFirstStep(AdsmogoConfigInterface configInterface) {
		super(configInterface);

	}

	@Override
	public void loadConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "AdsmogoConfigRamSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		AdsmogoConfigCenter configCenter = configInterface.getAdsmogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		AdsmogoConfigData ram = null;
		// An empty table skips the lookup and leaves ram null, so the next source is tried.
		if (AdsmogoConfigCenter.configTable.size() > 0) {
			L.i("AdsMOGO SDK", "ramConfig size > 0");

			String appid = configCenter.getAppid();
			int adType = configCenter.getAdType();
			String countryCode = configCenter.getCountryCode();
			ram = AdsmogoConfigCenter.configTable.get(appid + adType + countryCode);
		}

		if (ram == null) {
			L.i("AdsMOGO SDK", "ram is null");
			if (nextSource != null) {
				nextSource.loadConfig();
			}
		} else {
			L.i("AdsMOGO SDK", "ram is not null");
			if (configCenter.adsMogoConfigDataList != null) {
				configCenter.adsMogoConfigDataList.addConfigData(ram);
				// Clearing nextSource on a hit means later misses on this step no longer fall
				// through; this only happens when the data list exists.
				nextSource = null;
			}
		}

	}

}
