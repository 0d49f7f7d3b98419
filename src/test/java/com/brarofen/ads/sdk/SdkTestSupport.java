package com.brarofen.ads.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.brarofen.ads.sdk.download.AppDownloadService;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Starts the stand-in ad server and the SDK as the app does, and records what the SDK posts on its
 * bus. waitUntil runs the main looper while the SDK's own threads work, moving the clock 10 ms a
 * round: Picasso's dispatcher thread waits on that clock before it hands images over.
 */
public abstract class SdkTestSupport {
	protected StandInServer server;
	protected Application app;
	protected final List<Object> events = new CopyOnWriteArrayList<Object>();
	// otto finds only the methods declared by the registered object's own class
	private final Object recorder = new Object() {
		@Subscribe
		public void record(Object event) {
			events.add(event);
		}
	};

	@Before
	public void startSdk() {
		server = StandInServer.start();
		server.reset();
		app = RuntimeEnvironment.getApplication();
		AdsSdk.init(app);
		AdsSdk.bus.register(recorder);
	}

	protected <T> List<T> events(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object event : events) {
			if (type.isInstance(event)) found.add(type.cast(event));
		}
		return found;
	}

	/** Binds the download service for AdClickHandler as Android would. */
	protected AppDownloadService bindDownloadService() {
		AppDownloadService service = Robolectric.setupService(AppDownloadService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, AppDownloadService.class), service.onBind(null));
		return service;
	}

	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
