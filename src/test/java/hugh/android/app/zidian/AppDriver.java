package hugh.android.app.zidian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Drives the dictionary app in Robolectric as a phone would: start, wait for its tasks, read the screen. */
public final class AppDriver {
	private AppDriver() {
	}

	/** Forgets the app's static state of an earlier test (the sandbox keeps app classes loaded). */
	public static void reset() {
		ZiDianDatabase.closeDatabase();
		ZiDianDatabase.database = null;
		ZiDianDatabase.addDatFileExists = false;
		hugh.android.app.common.FavoriteDatabase.instance = null;
		ZiDian.resultIds = null;
		ZiDian.appWallReady = false;
		hugh.android.app.common.AppConfig.fontSize = 16;
		hugh.android.app.common.AppConfig.fontColor = 0xFF000000;
		hugh.android.app.common.AppConfig.backgroundColor = 0xFFFCD285;
		hugh.android.app.common.AppConfig.traditionalChinese = false;
		hugh.android.app.common.AppConfig.autoRun = false;
		hugh.android.app.common.AppConfig.selectedZi.clear();
		hugh.android.app.common.AppConfig.settingsMap.clear();
	}

	/** Idles the main looper until the condition holds (background tasks run on real threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Builds the activity that the intent names, runs it to resumed and waits for its tasks. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
			idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the tasks that were started finish: a short real wait, then the main looper. */
	public static void idle() {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The main screen with its database ready, started as the splash screen starts it. */
	public static ZiDian startMain() {
		ZiDian zidian = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZiDian.class));
		waitFor(() -> ZiDianDatabase.isDatabaseOpen());
		return zidian;
	}

	/** Types the keyword in the mode's radio button and presses search, then waits for the result. */
	public static void search(ZiDian zidian, int modeId, String keyword) {
		zidian.findViewById(modeId).performClick();
		zidian.keyEdit.setText(keyword);
		zidian.searchButton.performClick();
		idle();
	}

	/** The text that the visible text views of a view tree show, one per line. */
	public static String screenText(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
