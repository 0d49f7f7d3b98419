package hugh.android.app.adsmogo.controller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.display.BannerTestSupport;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An APK link of the browser's page: the download service fetches it to
 * {external storage}/MOGO/download/{md5 of the link}.apk with its notification, prompts the install
 * and hands the install tracking on.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest extends BannerTestSupport {
	static final String APK = "http://ad.landing.example/app.apk";
	static final String TRACK = "http://ad.landing.example/track/";
	private Application app;

	@Before
	public void mountStorage() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static File target(String url) {
		return new File(Environment.getExternalStorageDirectory(), "MOGO/download/" + AdsmogoUtilTool.md5(url) + ".apk");
	}

	static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private Notification notification(String text) {
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				return n;
			}
		}
		return null;
	}

	@Test
	public void anApkLinkOfThePageIsDownloadedWithItsNotificationPromptAndReports() throws Exception {
		File apk = target(APK);
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), "an older and longer download of the app".getBytes(StandardCharsets.UTF_8));
		Intent open = new Intent(app, AdsmogoWebView.class);
		open.putExtra("link", "http://ad.landing.example/page.html");
		open.putExtra("mogo_title", "Dict");
		open.putExtra("pkg", "com.example.dict");
		open.putExtra("durl", TRACK + "durl");
		open.putExtra("iurl", TRACK + "iurl");
		open.putExtra("rurl", TRACK + "rurl");
		open.putExtra("promptInstall", 2);
		AdsmogoWebView browser = Robolectric.buildActivity(AdsmogoWebView.class, open).setup().get();

		WebView page = findWebView(browser.getWindow().getDecorView());
		shadowOf(page).getDownloadListener().onDownloadStart(APK, "ua", null, "application/vnd.android.package-archive", 19);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		await("download done", new Callable<Boolean>() {
			public Boolean call() {
				return notification("\u4e0b\u8f7d\u5b8c\u6210,\u70b9\u51fb\u5b89\u88c5") != null;
			}
		});

		assertEquals("PK placeholder apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		assertEquals("Dict", notification("\u4e0b\u8f7d\u5b8c\u6210,\u70b9\u51fb\u5b89\u88c5").extras.getString(Notification.EXTRA_TITLE));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		awaitRequest("ad.landing.example", "/track/durl");
		Intent count = shadowOf(app).getNextStartedService();
		assertEquals(CountService.class.getName(), count.getComponent().getClassName());
		assertEquals(TRACK + "iurl", count.getStringExtra("iurl"));
		assertEquals("com.example.dict", count.getStringExtra("pkg"));
		assertEquals("the service stops", UpdateService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void thePlainPathDownloadsAndAnEmptyAnswerFailsWithoutBlockingTheLink() throws Exception {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		service.notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent none = PendingIntent.getActivity(service, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
		File dir = new File(Environment.getExternalStorageDirectory(), "MOGO/download");
		new DownloadLauncher(service, 0, new Notification(), none, 1, target(APK), dir, APK, "Dict", null, null, null, null).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PK placeholder apk\n", new String(Files.readAllBytes(target(APK).toPath()), StandardCharsets.UTF_8));
		assertNotNull(notification("\u4e0b\u8f7d\u5b8c\u6210,\u70b9\u51fb\u5b89\u88c5"));

		String empty = "http://ad.landing.example/empty.apk";
		server.answer("ad.landing.example", "/empty.apk", "");
		AdsmogoUtil.pendingUrls.add(empty);
		new DownloadLauncher(service, 0, new Notification(), none, 2, target(empty), dir, empty, "Dict", null, null, null, null).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AdsmogoUtil.pendingUrls.contains(empty));
		assertEquals("\"Dict\"\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d\u3002", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheDownloadServiceTheLinkOpensInTheBrowser() {
		shadowOf(app.getPackageManager()).removeService(new ComponentName(app, UpdateService.class));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdsmogoUtilTool.startDownload(0, APK, "Dict", activity, null, null, null, null, null);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(APK, view.getDataString());
		assertEquals("com.android.browser", view.getPackage());
	}
}
