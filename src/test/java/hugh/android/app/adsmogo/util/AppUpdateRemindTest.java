package hugh.android.app.adsmogo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import hugh.android.app.adsmogo.controller.listener.AdsmogoUpdateListener;
import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.model.obj.UXpXdXaXtXe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateRemindTest {
	private static final String NEWER = "{\"pk\":\"hugh.gfddtrum.daquan\",\"vnu\":2,\"des\":\"More characters\","
			+ "\"url\":\"http://app-files.example/zidian.apk\",\"vna\":\"2.0\",\"dt\":\"2015-06-01\",\"ut\":720}";
	private StandInServer server;
	private Activity activity;
	private final List<UXpXdXaXtXe> told = new CopyOnWriteArrayList<UXpXdXaXtXe>();
	private final AdsmogoUpdateListener listener = new AdsmogoUpdateListener() {
		public void onAppUpdateRemindReturnedInfo(UXpXdXaXtXe info) {
			told.add(info);
		}
	};

	@Before
	public void start() {
		server = StandInServer.start();
		server.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the UI thread until the check has been answered and its message handled. */
	private void awaitCheck(int requests) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (server.requests("cfg.adsmogo", "/avr/").size() < requests) {
			assertTrue("no update check", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aNewerVersionIsShownAndUpdateStartsTheDownload() throws Exception {
		server.answer("cfg.adsmogo", "/avr/", NEWER);
		new AdsmogoAppUpdateRemind(activity, "zidian").checkUpdate();
		awaitCheck(1);

		String uri = server.requests("cfg.adsmogo", "/avr/").get(0).uri;
		assertTrue(uri, uri.startsWith("/avr/zidian/hugh.gfddtrum.daquan/") && uri.endsWith("?ver=1"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New Version", shadowOf(dialog).getTitle().toString());
		assertEquals("Version:2.0\nRelease Date:2015-06-01\n\nMore characters", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(activity).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals("http://app-files.example/zidian.apk", download.getStringExtra("mogo_link"));
		assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
				download.getStringExtra("mogo_title"));
	}

	@Test
	public void aListenerIsToldInsteadOfTheDialog() throws Exception {
		server.answer("cfg.adsmogo", "/avr/", NEWER);
		new AdsmogoAppUpdateRemind(activity, "zidian", listener).manualCheckUpdate();
		awaitCheck(1);

		assertEquals(1, told.size());
		assertEquals(2, told.get(0).versionCode);
		assertEquals("http://app-files.example/zidian.apk", told.get(0).download_url);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theCurrentVersionShowsNothing() throws Exception {
		server.answer("cfg.adsmogo", "/avr/", "[\"empty\"]");
		new AdsmogoAppUpdateRemind(activity, "zidian", listener).manualCheckUpdate();
		awaitCheck(1);

		assertTrue(told.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theNextAutomaticReminderWaitsTheServersHours() throws Exception {
		server.answer("cfg.adsmogo", "/avr/", NEWER);
		AdsmogoAppUpdateRemind remind = new AdsmogoAppUpdateRemind(activity, "zidian", listener);
		remind.checkUpdate();
		awaitCheck(1);
		remind.checkUpdate();
		awaitCheck(2);
		assertEquals("720 hours have not passed", 1, told.size());

		remind.manualCheckUpdate();
		awaitCheck(3);
		assertEquals(2, told.size());
	}
}
