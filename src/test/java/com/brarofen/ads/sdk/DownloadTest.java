package com.brarofen.ads.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.IBinder;

import com.brarofen.ads.sdk.download.AppDownloadService;
import com.brarofen.ads.sdk.download.InMemoryAppDownloadManager;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.utils.AdClickHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends SdkTestSupport {

	private Ad ad(String packageName) {
		Ad ad = new Ad();
		ad.packageName = packageName;
		ad.md5 = packageName;
		ad.title = "随手记";
		ad.iconPath = "http://ads.brarofen.example/img/icon2.png";
		ad.downloadUrl = "http://ads.brarofen.example/apk/" + packageName + ".apk";
		return ad;
	}

	private Notification notification(Ad ad) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(ad.hashCode());
	}

	private boolean finished(Ad ad) {
		for (DownloadEvent event : events(DownloadEvent.class)) {
			if (event.ad.equals(ad) && !event.running) return true;
		}
		return false;
	}

	private final List<String> observed = new CopyOnWriteArrayList<String>();

	private final IAppDownloadObserver observer = new IAppDownloadObserver() {
		@Override
		public void onStart(Ad ad) {
			observed.add("start");
		}

		@Override
		public void onProgress(Ad ad, int percent) {
		}

		@Override
		public void onFinish(Ad ad, boolean success) {
			observed.add("finish " + success);
		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	};

	@Test
	public void installDownloadsTheApkWithItsNotificationAndTellsObservers() throws Exception {
		AppDownloadService service = bindDownloadService();
		((IAppDownloadManager) service.onBind(null)).registerObserver(observer);
		Ad ad = ad("com.example.notes");
		AdClickHandler.handleClick(ad, 0, 0, false);
		waitUntil(() -> finished(ad) && notification(ad) != null
				&& "安装".equals(notification(ad).extras.getString(Notification.EXTRA_TEXT)));

		assertTrue(events(DownloadEvent.class).get(0).start);
		assertTrue(events(DownloadEvent.class).get(events(DownloadEvent.class).size() - 1).complete);
		assertEquals("随手记", notification(ad).extras.getString(Notification.EXTRA_TITLE));
		assertArrayEquals(Files.readAllBytes(new File("stubs/www/ads.brarofen.example/apk/com.example.notes.apk").toPath()),
				Files.readAllBytes(InMemoryAppDownloadManager.getApkFile("com.example.notes").toPath()));
		assertEquals("[start, finish true]", observed.toString());

		// A finished download leaves the active ones, so the app can be downloaded again.
		events.clear();
		AdClickHandler.handleClick(ad, 0, 0, false);
		waitUntil(() -> finished(ad));
		assertEquals(2, server.requests("ads.brarofen.example", "/apk/com.example.notes.apk").size());
	}

	@Test
	public void failedDownloadLeavesNoFileAndSaysSo() {
		bindDownloadService();
		Ad ad = ad("com.example.missing");
		AdClickHandler.handleClick(ad, 0, 0, false);
		waitUntil(() -> finished(ad) && notification(ad) != null
				&& "下载失败".equals(notification(ad).extras.getString(Notification.EXTRA_TEXT)));
		assertFalse(events(DownloadEvent.class).get(events(DownloadEvent.class).size() - 1).complete);
		assertFalse(InMemoryAppDownloadManager.getApkFile("com.example.missing").exists());
	}
}
