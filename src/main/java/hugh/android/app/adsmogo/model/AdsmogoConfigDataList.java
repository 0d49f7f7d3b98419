package hugh.android.app.adsmogo.model;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;

import java.util.ArrayList;

/**
 * The configurations a config center holds, newest last. The current one is the last added;
 * updateConfigData replaces it, and a queued one (splash tracking) takes its place on the next
 * getConfigData(true).
 */
public class AdsmogoConfigDataList {
	private final ArrayList<AdsmogoConfigData> list = new ArrayList<AdsmogoConfigData>();
	private AdsmogoConfigData queued;

	public synchronized void addConfigData(AdsmogoConfigData configData) {
		if (configData != null) {
			list.add(configData);
		}
	}

	public synchronized void updateConfigData(AdsmogoConfigData configData) {
		if (configData == null) {
			return;
		}
		if (list.isEmpty()) {
			list.add(configData);
		} else {
			list.set(list.size() - 1, configData);
		}
	}

	public synchronized void queueConfigData(AdsmogoConfigData configData) {
		queued = configData;
	}

	public synchronized AdsmogoConfigData getCurConfigData() {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/**
	 * With takeQueued, a queued configuration becomes the current one first.
	 */
	public synchronized AdsmogoConfigData getConfigData(boolean takeQueued) {
		if (takeQueued && queued != null) {
			updateConfigData(queued);
			queued = null;
		}
		return getCurConfigData();
	}

	public synchronized int size() {
		return list.size();
	}

	public int getConfigCount() {
		return size();
	}
}
