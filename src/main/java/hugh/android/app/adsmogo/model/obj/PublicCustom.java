package hugh.android.app.adsmogo.model.obj;

/**
 * One ad of the mogo custom-ad server (cus., ration types 9, 27, 45, 48 and 54), as its JSON
 * answer gives it: the form (type: 1 banner, 2 icon, 3 full, 6 html, 7 gif), the image or page
 * (imageLink), the link and what it leads to (a download when cpapkg names an app), and the
 * click margins of a "cc" ad ("left,top,right,below" in dp).
 */
public class PublicCustom {
	public int type;
	public String imageLink;
	public String link;
	public String appName;
	public int promptInstall;
	public String cpapkg;
	public String cpaiurl;
	public String cparurl;
	public String cpadurl;
	public String cid;
	public String cc;
	/** 1: the page is a rich-media (MRAID) ad. */
	public int rm;
	/** An interstitial shown as a dialog (its image as the logo, appName and desc) rather than a page. */
	public boolean isDialog;
	public String desc;
	/** The splash's (ad type 32): what its click does (1 browser, 2 download, 3 dial, 4 video, 5 audio, 6 system browser, 7 app). */
	public int linkType;
	/** The splash's: its last day (yyMMdd) and its seconds on screen. */
	public String expiryDate;
	public String showTime;
}
