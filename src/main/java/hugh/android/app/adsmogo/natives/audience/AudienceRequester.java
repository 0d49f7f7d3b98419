package hugh.android.app.adsmogo.natives.audience;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.natives.util.AdsmogoUtil;
import hugh.android.app.adsmogo.natives.util.GetUserInfo;
import hugh.android.app.adsmogo.natives.util.L;

import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AudienceRequester {
    private AdsmogoNativeConfigData configData;
    private Context context;

    public AudienceRequester(AdsmogoNativeConfigData adsmogoNativeConfigData, Context context) {
        this.configData = adsmogoNativeConfigData;
        this.context = context;
    }

    // Returns "province,city" from a geocode response, or "" if either is missing
    private static String parseCityName(String json) {
        String province;
        String city;
        try {
            JSONArray jSONArray = new JSONObject(json).getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
            province = "";
            city = "";
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String type = jSONObject.getJSONArray("types").getString(0);
                if (type.equals("locality")) {
                    city = jSONObject.getString("long_name");
                } else if (type.equals("administrative_area_level_1")) {
                    province = jSONObject.getString("long_name");
                }
            }
        } catch (JSONException e) {
            L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
            return "";
        }
        return !TextUtils.isEmpty(city) && !TextUtils.isEmpty(province) ? province + "," + city : "";
    }

    private static String parseCountryCode(String json) {
        String shortName;
        try {
            JSONArray jSONArray = new JSONObject(json).getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
            shortName = "";
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                JSONArray types = jSONObject.getJSONArray("types");
                if (types.length() > 1 && types.getString(1).equals("political")) {
                    shortName = jSONObject.getString("short_name");
                }
            }
        } catch (JSONException e) {
            L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
            return "";
        }
        return TextUtils.isEmpty(shortName) ? "" : shortName.toLowerCase();
    }

    public final void sendAudience(String appId) {
        L.d_developer("AdsMOGO SDK", "sendAudiance start");
        int checkNativeMark = AdsmogoUtil.checkNativeMark(this.context, appId);
        if (this.configData.getExtra().locationOn == 1) {
            try {
                LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
                Location lastKnownLocation = locationManager.getLastKnownLocation("gps");
                if (lastKnownLocation == null) {
                    lastKnownLocation = locationManager.getLastKnownLocation("network");
                }
                if (lastKnownLocation == null) {
                    L.w("AdsMOGO SDK", "location is null");
                } else {
                    String latitude = lastKnownLocation.getLatitude() + "," + lastKnownLocation.getLongitude();
                    L.i("AdsMOGO SDK", "Location success latitudeAndlongitude-->" + latitude);
                    this.configData.setLatitudeAndlongitude(latitude);
                    String geocodeUrl = "http://maps.google.com/maps/api/geocode/json?latlng=" + latitude + "&sensor=false&language=zh-cn";
                    String requestContent = new HttpHelper().requestContent(geocodeUrl);
                    if (TextUtils.isEmpty(requestContent)) {
                        L.e("AdsMOGO SDK", "adsmogo geocode fail");
                    } else {
                        String parsedCountryCode = parseCountryCode(requestContent);
                        if (!TextUtils.isEmpty(parsedCountryCode)) {
                            this.configData.setCountryCode(parsedCountryCode);
                        }
                        String parsedCityName = parseCityName(requestContent);
                        if (!TextUtils.isEmpty(parsedCityName)) {
                            this.configData.setCityName(parsedCityName);
                        }
                    }
                }
            } catch (Exception e) {
                L.w("AdsMOGO SDK", "startLocationAndGeocode is Exception", e);
            }
        }
        String domain = AdsmogoRequestDomain.getDomains().get(Math.abs(new Random().nextInt()) % AdsmogoRequestDomain.getDomains().size());
        String deviceID = GetUserInfo.getDeviceID(this.context);
        String packageName = GetUserInfo.getPackageName(this.context);
        String versionName = GetUserInfo.getVersionName(this.context);
        String versionCode = "" + GetUserInfo.getVersionCode(this.context);
        String networkType = GetUserInfo.getNetworkType(this.context);
        String operators = GetUserInfo.getOperators(this.context);
        String encode = URLEncoder.encode(Build.VERSION.RELEASE);
        String encode2 = URLEncoder.encode(Build.MODEL);
        String screenSize = GetUserInfo.getScreenSize(this.context);
        String GetxCxPxUxIxnxfxox = GetUserInfo.GetxCxPxUxIxnxfxox();
        String memoryInfo = GetUserInfo.getMemoryInfo(this.context);
        String countryCode = this.configData.getCountryCode();
        String cityName = this.configData.getCityName() == null ? "" : this.configData.getCityName();
        String latitudeAndLongitude = this.configData.getLatitudeAndlongitude() == null ? "" : this.configData.getLatitudeAndlongitude();
        String urlPattern = new StringBuilder("http://cfg.").append(AdsmogoRequestDomain.getHostPrefix()).append(domain)
                .append("/Audiance.ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s&cn=%s&lc=%s&ll=%s&new=%s")
                .toString();
        if (checkNativeMark != 0) {
            String format = String.format(urlPattern, appId, deviceID, "1.5.7", packageName, versionName, versionCode, networkType, operators,
                    encode, encode2, screenSize, GetxCxPxUxIxnxfxox, memoryInfo, countryCode, cityName, latitudeAndLongitude, Integer.valueOf(checkNativeMark));
            HttpHelper httpHelper = new HttpHelper();
            L.d("AdsMOGO SDK", format);
            L.d_developer("AdsMOGO SDK", "sendAudiance finish status code-->" + httpHelper.requestStatusCode(format));
        } else {
            L.d_developer("AdsMOGO SDK", "Do not send audianceUrl");
        }
    }
}
