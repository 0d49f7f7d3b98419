/*
 * Third step of the express chain: asks AdsmogoConfigCallService for config data, passing along a
 * timestamp taken from the config already held. A result is cached in configTable under the app
 * id, type and country key and then fed to the data list. When the service returns nothing and the
 * list is still empty, the next source is called.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource.express;

import hugh.android.app.adsmogo.av.LocalConfigReader;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCallService;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigSource;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.L;

/**
 * Call Service to get Configuration
 * 
 */
public final class ExpressThirdStep extends AdsmogoConfigSource {

	public ExpressThirdStep(AdsmogoConfigInterface configinterface) {
		super(configinterface);
	}

	@Override
	public void loadConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "AdsmogoConfigServiceSource refreshConfig adsMogoConfigInterface is null");
			return;
		}

		AdsmogoConfigCenter configCenter = configInterface.getAdsmogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (configCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK", "AdsmogoConfigServiceSource refreshConfig configList is null");
			return;
		}

		// The timestamp stays empty when the list holds no data or the held data has no Extra, and
		// ad type 32 always sends "0" instead.
		String timestamp = "";
		int cacheSize = configCenter.adsMogoConfigDataList.size();

		if (cacheSize > 0) {
			AdsmogoConfigData adsmogoConfigData = configCenter.adsMogoConfigDataList.getConfigData(false);
			Extra extra = adsmogoConfigData.getExtra();
			if (extra != null) {
				timestamp = extra.timestamp;
			}
		}

		if (configCenter.getAdType() == 32) {
			timestamp = "0";
		}

		L.i("AdsMOGO SDK", "Config timeStamp is :" + timestamp);

		AdsmogoConfigCallService adsmogoConfigCallService = new AdsmogoConfigCallService(configInterface, timestamp);
		AdsmogoConfigData configData = adsmogoConfigCallService.fetchConfigData();
		if (configData != null) {
			L.i("AdsMOGO SDK", "AdsmogoConfigCallService configData is not null");
			String appid = configCenter.getAppid();
			int adType = configCenter.getAdType();
			String countryCode = configCenter.getCountryCode();
			// The Extra is reread from local storage through the activity, the same way
			// ExpressSecondStep fills it for stored data.
			configData.setExtra(LocalConfigReader.readExtra(configInterface.getActivityReference().get()));
			AdsmogoConfigCenter.configTable.put(appid + adType + countryCode,configData);
			// For type 32, while trackingEnabled is still on and the list already holds data,
			// which is the window RomExpiryTask closes one second after stored data loads, the
			// result goes to queueConfigData; in every other case it goes to addConfigData.
			if (configCenter.getAdType() == 32 && AdsmogoUtil.trackingEnabled
					&& configCenter.adsMogoConfigDataList.size() != 0) {
				L.d("AdsMOGO SDK", "splash getinfo the service");

				configCenter.adsMogoConfigDataList.queueConfigData(configData);
			} else {
				L.d("AdsMOGO SDK", "splash getinfo the rom");
				configCenter.adsMogoConfigDataList.addConfigData(configData);
			}
		} else {
			L.i("AdsMOGO SDK", "AdsmogoConfigCallService configData is null");
			int listSize = configCenter.adsMogoConfigDataList.size();
			// Data already in the list, for example from ExpressSecondStep, stops the fall-through
			// to the next source.
			if (listSize <= 0) {
				nextSource.loadConfig();
			}
		}
	}
}
