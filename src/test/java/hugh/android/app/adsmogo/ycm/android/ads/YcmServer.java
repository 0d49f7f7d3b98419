package hugh.android.app.adsmogo.ycm.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * The stand-in ad server as the sub-SDK's tests use it: the ad answer, the tracks it received,
 * and waiting for the request and track threads.
 */
public class YcmServer {
	public static final String HOST = "ad.ycm.example";

	public static StandInServer start() {
		StandInServer server = StandInServer.start();
		server.reset();
		return server;
	}

	/** An ad answer: the entity's fields, then one material's fields (JSON fragments). */
	public static void answerAd(StandInServer server, String entity, String material) {
		server.answer(HOST, "/ad.json", "{" + entity + ",\"materialList\":[{" + material + "}]}");
	}

	public static List<StandInServer.Request> tracks(StandInServer server, int type) {
		return server.requests(HOST, "/track?type=" + type + "&");
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	public static void waitForTrack(StandInServer server, int type) throws Exception {
		waitFor(() -> !tracks(server, type).isEmpty());
	}
}
