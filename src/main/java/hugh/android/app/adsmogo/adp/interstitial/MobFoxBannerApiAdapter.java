package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Banner of the network's API (type 90). The key is JSON with publisherId and requestURL; the ad
 * server answers with XML, {@code <request type="textAd|noAd"><htmlString/><clickurl/><clicktype/></request>}.
 * A text ad's HTML is shown; a click opens its click URL, in the in-app browser when the click
 * type ends in "inapp".
 */
public class MobFoxBannerApiAdapter extends HtmlBannerAdapter {
	String urlTemplate = "http://my.mobfox.example/request.php?s=%s&u=%s&i=%s&m=%s&rt=%s&o=%s&v=%s%s&adspace_width=%s&adspace_height=%s";

	Ad ad;

	/** The ad of one answer. */
	static final class Ad {
		private String type = "";
		private String htmlString = "";
		private String clickurl = "";
		private String clicktype = "";

		String getType() {
			return type;
		}

		String getHtmlString() {
			return htmlString;
		}

		String getClickurl() {
			return clickurl;
		}

		String getClicktype() {
			return clicktype;
		}
	}

	public MobFoxBannerApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	Runnable newRequestTask() {
		return new MobFoxRequestTask(this);
	}

	@Override
	WebViewClient newWebViewClient() {
		return new MobFoxWebViewClient(this, (byte) 0);
	}

	/** The ad of the answer, or null when it is no such XML. */
	static Ad parseAd(String body) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(body));
			Ad ad = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if ("request".equals(tag)) {
					ad = new Ad();
					ad.type = parser.getAttributeValue(null, "type");
				} else if (ad != null && "htmlString".equals(tag)) {
					ad.htmlString = parser.nextText();
				} else if (ad != null && "clickurl".equals(tag)) {
					ad.clickurl = parser.nextText();
				} else if (ad != null && "clicktype".equals(tag)) {
					ad.clicktype = parser.nextText();
				}
			}
			return ad == null || ad.type == null ? null : ad;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "mobfox answer err:" + e);
			return null;
		}
	}
}
