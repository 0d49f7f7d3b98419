package hugh.android.app.adsmogo.natives.util;

import android.content.Context;
import android.text.TextUtils;

import hugh.android.app.adsmogo.informationflow.util.DeviceInfo;

/**
 * The device, network and app facts that the native requests, counts and audience report carry:
 * those of the ad code's {@link hugh.android.app.adsmogo.util.GetUserInfo}, and of {@link DeviceInfo}
 * for the app version, the operator, the screen, the memory and the processor.
 */
public final class GetUserInfo {

    public static String getAndroidId(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getAndroidId(context);
    }

    public static String getImei(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getImei(context);
    }

    /** The IMSI, or fifteen zeros when it can't be read: the carrier is its first five digits. */
    public static String getImsi(Context context) {
        String imsi = hugh.android.app.adsmogo.util.GetUserInfo.getImsi(context);
        return TextUtils.isEmpty(imsi) ? "000000000000000" : imsi;
    }

    public static String getIDByMAC(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getIDByMAC(context);
    }

    public static String getS2sNetworkType(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getS2sNetworkType(context);
    }

    public static String getLac(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getLac(context);
    }

    public static String getCell(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getCell(context);
    }

    public static String getDeviceID(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getDeviceID(context);
    }

    public static String getPackageName(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getPackageName(context);
    }

    public static String getVersionName(Context context) {
        return DeviceInfo.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getVersionCode(context);
    }

    public static String getNetworkType(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.getNetworkType(context);
    }

    public static String getOperators(Context context) {
        return DeviceInfo.getSimOperator(context);
    }

    public static String getScreenSize(Context context) {
        return DeviceInfo.getScreenSize(context);
    }

    public static String getMemoryInfo(Context context) {
        return DeviceInfo.getMemInfo(context);
    }

    public static boolean isTabletDevice(Context context) {
        return hugh.android.app.adsmogo.util.GetUserInfo.isTabletDevice(context);
    }

    public static String getIpAddress() {
        return hugh.android.app.adsmogo.util.GetUserInfo.getIpAddress();
    }

    public static String getLanguage() {
        return hugh.android.app.adsmogo.util.GetUserInfo.getLanguage();
    }

    public static String getSDcardPath() {
        return hugh.android.app.adsmogo.util.GetUserInfo.getSDcardPath();
    }

    public static boolean IsCanUseSdCard() {
        return hugh.android.app.adsmogo.util.GetUserInfo.IsCanUseSdCard();
    }

    /** The "&amp;key=value" pairs that follow the screen size in the audience report. */
    public static String GetxCxPxUxIxnxfxox() {
        return DeviceInfo.getCpuInfo();
    }
}
