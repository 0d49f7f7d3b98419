package hugh.android.app.adsmogo.natives.statistics;

import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.List;

/**
 * 自身统计展现线程
 * 
 */
final class ShowCountThread extends Thread {
	
	ShowCountThread(AdsCountSender sender, String url, AdsCount adsCount) {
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
		L.d("AdsMOGO SDK", "sendShowSuccessCount url:" + url);
		HttpHelper hp = new HttpHelper();
		// A non-200 status is only logged and does not stop the third-party requests below.
		int finishCode = hp.requestStatusCode(url);
		if (finishCode != 200) {
			L.e("AdsMOGO SDK", "sendShowSuccessCount failure  finish code:" + finishCode);
		}else{
			L.d("AdsMOGO SDK", "sendShowSuccessCount success  finish code:" + finishCode);
		}

		// 发送第三方展现地址统计
		if (adsCount != null) {
			List<String> impList = adsCount.getImpList();
			if (impList != null) {
				L.d("AdsMOGO SDK", "sendThirdImp imp start size:" + impList.size());
				// URLs are requested one after another on this thread. A failing URL is caught,
				// and the rest still run.
				for (int i = 0; i < impList.size(); i++) {
					String url = impList.get(i);
					try {
						finishCode = hp.requestStatusCode(url);
						L.d("AdsMOGO SDK", "sendThirdImp imp url:" + url + " finish code:" + finishCode);
					} catch (Exception e) {
						L.e("AdsMOGO SDK", "sendThirdImp e:" + e.getMessage());
					}
				}
			}
		}
	}
}
