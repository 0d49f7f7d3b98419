/*
 * Holds the runtime settings for one ad slot: appid, country code, ad type, size, views, location
 * and mode flags. It also holds two static tables shared by every instance, and the fetched config
 * list in adsMogoConfigDataList. The state is only stored and read here. AdsmogoConfigCallService
 * reads appid, country code and ad type to build its request. RefreshConfigTask reads expressMode
 * and adType to pick a source chain, fills the script list, and checks adsMogoConfigDataList to
 * decide whether the ad is ready.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import android.location.Location;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.model.AdsmogoConfigDataList;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 运行配置管理类。
 * 
 * 负责缓存应用程序及广告的运行数据、应用程序运行参数、广告运行参数，以及广告后台配置数据。
 * @ClassName: hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter 
 */
public class AdsmogoConfigCenter {
	//-----------------------------------以下为泛型集合类型变量声明-------------------------
	/**
	 * 缓存广告后台配置数据(AdsmogoConfigData)。
	 */
	public static Hashtable<String, AdsmogoConfigData> configTable = new Hashtable<String, AdsmogoConfigData>();

	/**
	 * Static, like configTable, so every instance and thread shares the same Hashtable.
	 */
	public static Hashtable<String, AdsmogoConfigData> configTableCopy = new Hashtable<String, AdsmogoConfigData>();

	/**
	 * 下载得到的JS内容。
	 */
	private List<String> mogoJs = new ArrayList<String>();
	
	//-----------------------------------以下为String类型变量声明-----------------------------
	/**
	 * 国家代码。
	 */
	private String countryCode;
	
	/**
	 * 广告位ID
	 */
	private String appid;
	
	/**
	 * 当前位置的纬度和经度。
	 */
	private String latitudeAndlongitude;
	
	/**
	 * 当前位置的城市名称。
	 */
	private String cityName;

	//-----------------------------------以下为View容器类型变量声明-----------------------------
	/**
	 * 广告容器View。
	 */
	private ViewGroup view;
	
	/**
	 * 自定义广告容器View。
	 */
	private ViewGroup customView;
	
	//-----------------------------------以下为Location对象类型变量声明-----------------------------
	/**
	 * 用户位置对象。
	 */
	private Location mogoLocation;
	
	//-----------------------------------以下为boolean类型变量声明-----------------------------
	/**
	 * 是否手动刷新，默认否
	 */
	private boolean manualRefresh;
	
	/**
	 * 是否急速模式，默认否
	 */
	private boolean expressMode;
	
	/**
	 * 是否已广告打点计数，默认否
	 */
	private boolean isJsCount = false;
	
	/**
	 * 是否按广告类定义轮播广告。
	 */
	private boolean rotateDefinedAd = false;
	
	/**
	 * 是否已发送数据，默认否。
	 */
	private boolean sendDataed;
	
	//-----------------------------------以下为基础类型变量声明-----------------------------
	/**
	 * 广告大小值。
	 */
	private int adSize;
	
	/**
	 * 广告类型。
	 */
	private int adType;
	
	/**
	 * 广告展示窗口宽度。
	 */
	private int width;
	
	/**
	 * 广告展示窗口高度。
	 */
	private int height;
	
	/**
	 * 图片大小参考值。
	 */
	private int pngSize;
	
	/**
	 * 默认为1。
	 */
	private int adps = 1;

	public int getAdSize() {
		return adSize;
	}

	/**
	 * AdsmogoConfigCallService copies this into its URL when it is built. AdsmogoConfigSource and
	 * RefreshConfigTask branch on the values 32, 2, 128 and 16.
	 */
	public int getAdType() {
		return adType;
	}

	/**
	 * Returns 1 until setAdps is called.
	 */
	public int getAdps() {
		return adps;
	}

	/**
	 * Already lowercased and trimmed by setAppid. AdsmogoConfigCallService uses it in the request
	 * URL, and RefreshConfigTask passes it to the crash handler.
	 */
	public String getAppid() {
		return appid;
	}

	public String getCityName() {
		return cityName;
	}

	/**
	 * Used in the request URL, passed to the config parser and used as part of the key under which
	 * the fetched config is saved.
	 */
	public String getCountryCode() {
		return countryCode;
	}

	public ViewGroup getCustomView() {
		return customView;
	}

	public int getHeight() {
		return height;
	}

	public boolean getIsJsCount() {
		return isJsCount;
	}

	public String getLatitudeAndlongitude() {
		return latitudeAndlongitude;
	}

	public Location getMogoLocation() {
		return mogoLocation;
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the stored scripts.
	 */
	public List<String> getMogo_js() {
		return mogoJs;
	}

	public int getPngSize() {
		return pngSize;
	}

	public ViewGroup getView() {
		return view;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * RefreshConfigTask reads this on every run to choose the express chain or the RAM, ROM and
	 * service chain. A change therefore applies from the next refresh.
	 */
	public boolean isExpressMode() {
		return expressMode;
	}

	public boolean isManualRefresh() {
		return manualRefresh;
	}

	public boolean isRotate_DEFINED_AD() {
		return rotateDefinedAd;
	}

	public boolean isSendDataed() {
		return sendDataed;
	}

	/**
	 * 广告配置数据列表。
	 */
	public AdsmogoConfigDataList adsMogoConfigDataList = new AdsmogoConfigDataList();

	public void setAdSize(int adSize) {
		this.adSize = adSize;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setAdps(int adps) {
		this.adps = adps;
	}

	/**
	 * 设置广告位ID
	 * @param appid
	 */
	public void setAppid(String appid) {
		// Lowercases and trims the value, so " AbC1 " is stored as "abc1". Null is stored as null.
		if (appid != null) {
			this.appid = appid.toLowerCase().trim();
		} else {
			this.appid = appid;
		}
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCustomView(ViewGroup customView) {
		this.customView = customView;
	}

	public void setExpressMode(boolean expressMode) {
		this.expressMode = expressMode;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setIsJsCount(boolean isJsCount) {
		this.isJsCount = isJsCount;
	}

	public void setLatitudeAndlongitude(String latitudeAndlongitude) {
		this.latitudeAndlongitude = latitudeAndlongitude;
	}

	public void setManualRefresh(boolean manualRefresh) {
		this.manualRefresh = manualRefresh;
	}

	public void setMogoLocation(Location mogoLocation) {
		this.mogoLocation = mogoLocation;
	}

	/**
	 * Replaces the whole list. RefreshConfigTask passes an empty list when any script fails to
	 * download, and does not call this at all when the config has no script URLs.
	 */
	public void setMogo_js(List<String> mogoJs) {
		this.mogoJs = mogoJs;
	}

	public void setPngSize(int pngSize) {
		this.pngSize = pngSize;
	}

	/**
	 * 设置是否按广告类轮播。
	 * @param rotateDefinedAd
	 */
	public void setRotate_DEFINED_AD(boolean rotateDefinedAd) {
		// Stored as given. It is separate from the express-mode flag that chooses the source
		// chain.
		this.rotateDefinedAd = rotateDefinedAd;
	}

	public void setSendDataed(boolean sendDataed) {
		this.sendDataed = sendDataed;
	}

	public void setView(ViewGroup view) {
		this.view = view;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
