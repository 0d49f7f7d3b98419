package hugh.android.app.adsmogo.model.obj;

/**
 * One ad network entry ("ration") of the banner, interstitial and splash configuration, as the
 * parser in adapter.AdapterHelper fills it: the natives' ration, with the same fields and order
 * (by priority, lowest first).
 */
public class Ration extends hugh.android.app.adsmogo.natives.model.Ration {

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
