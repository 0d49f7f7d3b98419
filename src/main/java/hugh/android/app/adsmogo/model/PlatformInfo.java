package hugh.android.app.adsmogo.model;

/**
 * The adapters of one ad network type, as util.AdsmogoUtilTool.getPlatformInfo fills them and
 * adapter.AdapterHelper.createAdapter reads them. Per ad form: how the adapter is chosen
 * (adNetworkType*: 0 SDK class, 1 API class, 2 SDK class else API class, 3 host class), the API
 * class (adapterClassName_*) and the SDK class (thirdJsonAdapterName_*). Video is the feed form.
 */
public class PlatformInfo {
	public int adNetworkType;
	public String adapterClassName_Banner = "";
	public String thirdJsonAdapterName_Banner = "";

	public int adNetworkType2;
	public String adapterClassName_Interstitial = "";
	public String thirdJsonAdapterName_Interstitial = "";

	public int adNetworkType3;
	public String adapterClassName_Video = "";
	public String thirdJsonAdapterName_Video = "";

	public int adNetworkType_splash;
	public String adapterClassName_Splash = "";
	public String thirdJsonAdapterName_Splash = "";

	public int haveThreeClickedRedirect;
	public int haveThreeClickedRedirect_video;

	/** Server-to-server adapters, the ones the table gives type 2000. */
	public String bannerS2sClass = "hugh.android.app.adsmogo.adp.interstitial.AdsmogoS2sAdapter";
	public String interstitialS2sClass = "hugh.android.app.adsmogo.adp.interstitial.AdsmogoItlAdapter";

	/** 0 turns preloading off for the adapter created; no table entry does. */
	public int interstitialSupportLoad = 1;
	public int feedSupportLoad = 1;
}
