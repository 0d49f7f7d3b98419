package hugh.android.app.adsmogo.model.obj;

/**
 * One ad network entry ("ration") of the banner, interstitial and splash configuration, as the
 * parser in adapter.AdapterHelper fills it. Ordered by priority, lowest first.
 */
public class Ration implements Comparable<Ration> {
	public String nid = "";
	public int type = 0;
	public String name = "";
	public double weight = 0;
	public String key = "";
	public int priority = 0;
	public boolean testmodel = false;
	public boolean isClicked = false;
	public String tag = "";
	public boolean isS2s = false;
	public boolean isCc = false;
	public String cc = "";
	public int videoend = 0;
	public int isVideo = 0;
	public String videoplaytime = "";
	//广告请求超时时间
	public int timeOut = 0;
	public String thirdDomain = "";
	public int ate = -1;

	@Override
	public int compareTo(Ration r) {
		if (this.priority < r.priority) {
			return -1;
		}
		if (this.priority > r.priority) {
			return 1;
		}
		return 0;
	}

	@Override
	public Ration clone() {
		Ration ration = new Ration();
		ration.nid = this.nid;
		ration.type = this.type;
		ration.name = this.name;
		ration.weight = this.weight;
		ration.key = this.key;
		ration.priority = this.priority;
		ration.testmodel = this.testmodel;
		ration.isClicked = this.isClicked;
		ration.tag = this.tag;
		ration.isS2s = this.isS2s;
		ration.isCc = this.isCc;
		ration.cc = this.cc;
		ration.videoend = this.videoend;
		ration.isVideo = this.isVideo;
		ration.videoplaytime = this.videoplaytime;
		ration.timeOut = this.timeOut;
		ration.thirdDomain = this.thirdDomain;
		ration.ate = this.ate;
		return ration;
	}
}
