/*
 * Supplies the host parts and path templates for server requests. A static block turns on test
 * mode when a marker file exists on external storage, and that flag then picks both the host
 * prefix and the domain list. getRandomDomain draws an entry from whichever list getDomains
 * returns for the current mode. The path templates are plain format strings whose %s slots are
 * filled in order.
 */
package hugh.android.app.adsmogo.natives.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class AdsmogoRequestDomain {

    /**
     * Set once, when the class is first loaded, so creating or deleting the marker file later has
     * no effect until the process restarts.
     */
    public static boolean isTestModel;

    static {
        boolean temp_testModel;
        try {
            File file = new File("/sdcard/Mogo/test.mogo");
            if (file.exists()) {
                temp_testModel = true;
            } else {
                temp_testModel = false;
            }
        } catch (Exception e) {
            // Any exception while checking the file, such as a security error, leaves test mode
            // off.
            e.printStackTrace();
            temp_testModel = false;
        }
        isTestModel = temp_testModel;
    }

    private static ArrayList<String> domains = new StringList(new String[]{"com"});

    /**
     * String.format fills the %s slots by position, and the query keys after ? name the
     * identifiers that go into the last slots.
     */
    public static String requestPathFormat = "/nat/req/331/%s/%s/%s?uuid=%s&mac=%s&imei=%s&anid=%s&url=%s";

    public static String impressionPathFormat = "/nat/imp/331/%s/%s/%s/%s/%s/%s?uuid=%s&adid=%s&mac=%s&imei=%s&anid=%s&url=%s";

    public static String clickPathFormat = "/nat/clk/331/%s/%s/%s/%s/%s/%s?uuid=%s&adid=%s&mac=%s&imei=%s&anid=%s&url=%s";

    public static String configPathFormat = "/cf/%s/%s/%s/%s";

    public static String ipLookupPath = "/GetIP.ashx";

    public static String getHostPrefix() {
        if (isTestModel) return "himogo.";
        else return "adsmogo.";
    }

    public static ArrayList<String> getDomains() {
        if (isTestModel) {
            // A new list is built on each call in test mode, so changes to it never reach the
            // shared domains list.
            return new StringList(new String[]{"com"});
        } else {
            return domains;
        }
    }

    public static String getRandomDomain() {
        // The modulo maps a random int onto a list index; with a single entry the index is 0.
        return getDomains().get(Math.abs(new Random().nextInt()) % getDomains().size());
    }

}
