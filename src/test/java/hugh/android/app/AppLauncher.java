package hugh.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import hugh.android.app.zidian.AppDriver;
import hugh.android.app.zidian.ZiDian;
import hugh.gfddtrum.daquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * The start of the app: runs the launcher activity that the manifest names in Robolectric, follows
 * the activities it starts to the main screen, prints what that screen shows and saves a picture
 * of it as target/zidian-main.png, then of its pinyin keypad as target/zidian-keypad.png. Run it with
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppLauncher {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = AppDriver.start(launch);
		while (!(activity instanceof ZiDian)) {
			Activity current = activity;
			AppDriver.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
			Intent next = shadowOf(current).getNextStartedActivity();
			System.out.println(current.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
			activity = AppDriver.start(next);
		}
		AppDriver.idle();
		show(activity, "the main screen", "target/zidian-main.png");
		System.out.println("---- the stand-in server received ----");
		for (StandInServer.Request request : server.requests()) {
			System.out.println(request);
		}
		// the keypad of a search mode, as a tap on 拼音 brings it up
		activity.findViewById(R.id.rb_py).performClick();
		AppDriver.idle();
		show(activity, "the pinyin keypad", "target/zidian-keypad.png");
	}

	private static void show(Activity activity, String what, String file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		System.out.println("---- " + what + " shows ----");
		System.out.println(AppDriver.screenText(screen));
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File png = new File(file);
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png.getAbsolutePath());
	}
}
