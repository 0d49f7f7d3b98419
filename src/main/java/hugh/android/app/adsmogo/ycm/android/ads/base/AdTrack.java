package hugh.android.app.adsmogo.ycm.android.ads.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The third-party track addresses of one event code of an ad; each is called when the event
 * happens.
 */
public class AdTrack implements Serializable {
	private ArrayList<String> urls = new ArrayList<String>();

	public ArrayList<String> getUrls() {
		return urls;
	}

	public void setUrls(ArrayList<String> urls) {
		this.urls = urls;
	}
}
