package hugh.android.app.adsmogo.model.obj;

/**
 * One ad of the Appcoach ad server (ration type 169), as its JSON answer gives it: the image and
 * the link it leads to.
 */
public class Appcoach {
	private String imgeUrl;
	private String clickUrl;

	public Appcoach(String imgeUrl, String clickUrl) {
		this.imgeUrl = imgeUrl;
		this.clickUrl = clickUrl;
	}

	public String getImgeUrl() {
		return imgeUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}
}
