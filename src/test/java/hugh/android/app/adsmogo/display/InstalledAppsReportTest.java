package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.RepeatCheck;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsReportTest extends BannerTestSupport {

	@Test
	public void theBannersResetReportsTheAdsAppsThatAreNowInstalled() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(RepeatCheck.isAppRepeated(context, "com.example.game"));
		assertFalse(RepeatCheck.isAppRepeated(context, "com.example.reader"));
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		shadowOf(context.getPackageManager()).installPackage(game);

		startHost();
		// The whole address goes out in lower case.
		awaitRequest("cfg.adsmogo", "/installedapp.ashx");

		StandInServer.Request report = requests("cfg.adsmogo", "/installedapp.ashx").get(0);
		String uuid = GetUserInfo.getDeviceID(context).toLowerCase();
		String mac = GetUserInfo.getIDByMAC(context).toLowerCase();
		assertEquals("/installedapp.ashx?uuid=" + uuid + "&pn=com.example.game&mac=" + mac, report.uri);
		byte[] md5 = MessageDigest.getInstance("MD5").digest(
				(uuid + "com.example.game" + "Q8tFVImbNuvsmBwWwdqsPE6jsRQsSPkQ").getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), report.headers.get("mogostat"));
		assertTrue("the app not yet installed stays to be checked",
				context.getSharedPreferences("Q8tFVImbNuvsmBwWwdqsPE6jsRQsSPkQ", 0).getString("pks", "").equals("|com.example.reader|"));
	}
}
