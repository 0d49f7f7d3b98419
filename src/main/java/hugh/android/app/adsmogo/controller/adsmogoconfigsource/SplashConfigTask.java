/*
 * One-shot check for ad type 32, run one second after RefreshConfigTask starts the chain. If the
 * config list has entries, it marks the ad ready and adds the crash handler when cl is set.
 * Otherwise it reports isSplashNotGetInfo and no retry is scheduled.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import hugh.android.app.adsmogo.util.AdsmogoCrashHandler;
import hugh.android.app.adsmogo.util.L;

import java.util.TimerTask;

final class SplashConfigTask extends TimerTask{
	private RefreshConfigTask refreshTask;

	SplashConfigTask(RefreshConfigTask refreshTask) {
		super();
		this.refreshTask  = refreshTask;
	}

	@Override
	public void run() {

		L.d("AdsMOGO SDK", "get splash config ok");
		L.d("AdsMOGO SDK", "configList size:"+refreshTask.source.configCenter.adsMogoConfigDataList.size());
		if (refreshTask.source.configCenter.adsMogoConfigDataList.size()>0) {
			refreshTask.source.cancelInfoTimer();
			refreshTask.source.configInterface.isReadyLoadAd();
			L.d("AdsMOGO SDK", "crash cl:"+refreshTask.source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cl);
			if(refreshTask.source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cl){
				AdsmogoCrashHandler.getInstance(refreshTask.source.activity.getApplicationContext(), refreshTask.source.configCenter.getAppid());
			}
		} else {
			refreshTask.source.configInterface.isSplashNotGetInfo();
		}
		// Cancels the source's shared timer, so that timer runs no further tasks.
		refreshTask.source.timer.cancel();
	}
}
