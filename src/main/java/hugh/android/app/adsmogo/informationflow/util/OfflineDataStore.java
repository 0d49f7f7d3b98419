package hugh.android.app.adsmogo.informationflow.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The ad events that could not be reported (AdEventSender), kept in the app's preferences, one a
 * line, until OfflineDataSender has uploaded them.
 */
public final class OfflineDataStore {

	private static final String NAME = "adsmogo_informationflow_offline";
	private static final String KEY = "data";

	private SharedPreferences preferences;

	public final void open(Activity activity) {
		preferences = activity.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** All the records, one a line; "" when there are none. */
	public final String readData() {
		return preferences.getString(KEY, "");
	}

	/** Adds one record as a line of its own. */
	public final void saveData(String record) {
		synchronized (OfflineDataStore.class) {
			String data = readData();
			preferences.edit().putString(KEY, TextUtils.isEmpty(data) ? record : data + "\n" + record).commit();
		}
	}

	public final boolean clearData() {
		synchronized (OfflineDataStore.class) {
			return preferences.edit().remove(KEY).commit();
		}
	}

	public final void close() {
		preferences = null;
	}
}
