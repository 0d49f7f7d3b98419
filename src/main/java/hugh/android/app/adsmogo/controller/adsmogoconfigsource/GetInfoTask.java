/*
 * Timer task for retries: it runs loadConfig again while the interface allows getinfo refresh, and
 * otherwise cancels the info timer.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import hugh.android.app.adsmogo.util.L;

import java.util.TimerTask;

final class GetInfoTask extends TimerTask{
	private AdsmogoConfigSource source;
	GetInfoTask(AdsmogoConfigSource source) {
		super();
		this.source = source;
	}

	@Override
	public void run() {
		L.d("AdsMOGO SDK", "getInfoStart");
		if (source.configInterface!=null && source.configInterface.isGetinfoRefresh()) {
			source.loadConfig();
		}else {
			source.cancelInfoTimer();
		}
	}
}
