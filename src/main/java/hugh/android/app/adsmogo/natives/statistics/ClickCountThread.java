package hugh.android.app.adsmogo.natives.statistics;

import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.List;

/**
 * 自身统计点击线程
 * 
 */
final class ClickCountThread extends Thread {
	
	ClickCountThread(AdsCountSender sender, String url, AdsCount adsCount) {
		super();
		this.sender = sender;
		this.url = url;
		this.adsCount = adsCount;
	}

	private String url;
	private AdsCount adsCount;
	private AdsCountSender sender;

	@Override
	public final void run() {
		L.d("AdsMOGO SDK", "sendClickCount url:" + url);
		HttpHelper hp = new HttpHelper();
		// A non-200 status is only logged and does not stop the third-party requests below.
		int finishCode = hp.requestStatusCode(url);

		if (finishCode == 200) {
			L.d("AdsMOGO SDK", "sendClickCount success finish code:" + finishCode);
		} else {
			L.e("AdsMOGO SDK", "sendClickCount failure finish code:" + finishCode + "");
		}

		// 发送第三方点击地址统计
		if (adsCount != null) {
			List<String> list = adsCount.getClickList();
			if (list != null) {
				L.d("AdsMOGO SDK", "sendThirdClick click start size:" + list.size());
				// URLs are requested one after another on this thread. A failing URL is caught,
				// and the rest still run.
				for (int i = 0; i < list.size(); i++) {
					String url = list.get(i);
					try {
						finishCode = hp.requestStatusCode(url);
						L.d("AdsMOGO SDK", "sendThirdClick click url:" + url + " finish code:" + finishCode);
					} catch (Exception e) {
						L.e("AdsMOGO SDK", "sendThirdClick e:" + e.getMessage());
					}
				}
			}
		}
	}
}
