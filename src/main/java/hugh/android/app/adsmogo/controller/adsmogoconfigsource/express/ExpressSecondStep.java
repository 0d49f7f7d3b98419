/*
 * Second step of the express chain: reads config data saved on the device through
 * LocalConfigReader. When data is found it is served at once, cached in configTable, and the next
 * source is still run afterwards through the interface's scheduler. When nothing is stored it
 * calls the next source directly. For ad type 32 it also starts a one-second timer whose
 * RomExpiryTask turns AdsmogoUtil.trackingEnabled off.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource.express;

import android.app.Activity;

import hugh.android.app.adsmogo.av.LocalConfigReader;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigSource;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Get configuration from ROM
 */
public final class ExpressSecondStep extends AdsmogoConfigSource {

	/**
	 * Shared with RomExpiryTask, which cancels it after its single run.
	 */
	Timer timer = new Timer();
	private TimerTask expiryTask = null;

	public ExpressSecondStep(AdsmogoConfigInterface configinterface) {
		super(configinterface);
	}

	@Override
	public void loadConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "AdsmogoConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
			return;
		}

		AdsmogoConfigCenter configCenter = configInterface.getAdsmogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (configCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK","AdsmogoConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
			return;
		}
		WeakReference<Activity> weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}
		Activity activity = weakReference.get();
		if (activity == null) {
			L.i("AdsMOGO SDK","AdsmogoConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		String appid = configCenter.getAppid();
		int adType = configCenter.getAdType();
		String countryCode = configCenter.getCountryCode();
		AdsmogoConfigData rom = LocalConfigReader.readConfigData(activity, appid,
				"" + adType, countryCode);

		if (rom == null) {
			L.i("AdsMOGO SDK", "rom is null");
			// eventsEnabled records whether stored data was found: false here, true in the branch
			// below.
			AdsmogoUtil.eventsEnabled = false;
			if (nextSource != null) {
				nextSource.loadConfig();
			}
		} else {
			AdsmogoUtil.eventsEnabled = true;
			if (configCenter.getAdType() == 32) {

				expiryTask = new RomExpiryTask(this);
				// One second after loading, RomExpiryTask turns trackingEnabled off; until then
				// ExpressThirdStep sends type 32 service data to queueConfigData instead of
				// addConfigData.
				timer.schedule(expiryTask, 1000L);

			}
			L.i("AdsMOGO SDK", "rom not is null");

			rom.setExtra(LocalConfigReader.readExtra(activity));

			configCenter.adsMogoConfigDataList.addConfigData(rom);

			// Storing under the same appid, adType and countryCode key lets ExpressFirstStep serve
			// this data from memory on a later load.
			AdsmogoConfigCenter.configTable.put(appid + adType + countryCode,rom);

			TaskScheduler scheduler = configInterface.getScheduler();
			if (scheduler != null) {
				String timestamp = rom.getExtra().timestamp;

				// With zero delay, FallbackRunnable hands the call to this step's next source to
				// the scheduler instead of making it here; without a scheduler the next source is
				// not run.
				scheduler.schedule(new FallbackRunnable(this), 0L, TimeUnit.SECONDS);

			}
		}
	}
}
