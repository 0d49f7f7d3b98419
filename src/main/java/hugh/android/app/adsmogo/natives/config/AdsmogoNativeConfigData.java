/*
 * Holds one parsed native-ad configuration: a shared Extra settings block, the list of Ration
 * entries, and browser, country, city and location values, each exposed through a plain getter and
 * setter pair.
 */
package hugh.android.app.adsmogo.natives.config;

import hugh.android.app.adsmogo.natives.model.Extra;
import hugh.android.app.adsmogo.natives.model.Ration;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类封装了第三方native广告的数据结构
 *
 */
public class AdsmogoNativeConfigData {

    //总的扩展字段
    private Extra extra = null;

    //网络广告列表
    private ArrayList<Ration> rationList = null;
    /**
     * Stays null until setBrowserList is called; unlike extra and rationList it gets no default.
     */
    private List<String> browserList=null;

    private String countryCode="";
	private String cityName;
	private String latitudeAndlongitude;

	public List<String> getBrowserList() {
		return browserList;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Extra getExtra() {
		return extra;
	}

	public String getLatitudeAndlongitude() {
		return latitudeAndlongitude;
	}

	public ArrayList<Ration> getRationList() {
		return rationList;
	}

	public void setBrowserList(List<String> browserList) {
		this.browserList = browserList;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}

	public void setLatitudeAndlongitude(String latitudeAndlongitude) {
		this.latitudeAndlongitude = latitudeAndlongitude;
	}

	public void setRationList(ArrayList<Ration> rationList) {
		this.rationList = rationList;
	}

	public AdsmogoNativeConfigData() {
        super();
        // Creating extra and rationList here means a fresh object never returns null from getExtra
        // or getRationList; countryCode starts as an empty string, while cityName and
        // latitudeAndlongitude start null.
        extra = new Extra();
        rationList = new ArrayList<Ration>();
    }
}
