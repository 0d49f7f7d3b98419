package hugh.android.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import hugh.android.app.zidian.AppDriver;
import hugh.android.app.zidian.ZiDian;
import hugh.gfddtrum.daquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings reaching the screens, the colour picker, about, and the error report dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutErrorTest {

	@Before
	public void setUp() {
		AppDriver.reset();
	}

	private static java.util.List<android.view.View> allViews(android.view.View v) {
		java.util.List<android.view.View> all = new java.util.ArrayList<android.view.View>();
		all.add(v);
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				all.addAll(allViews(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return all;
	}

	private static int background(LinearLayout layout) {
		return ((ColorDrawable) layout.getBackground()).getColor();
	}

	@Test
	public void savedSettingsReachTheMainScreen() {
		SetActivity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
		((SeekBar) set.findViewById(R.id.sb_fontsize)).setProgress(12);
		assertEquals("字体大小[22]", ((TextView) set.findViewById(R.id.tv_fontsize)).getText().toString());
		// the text colour comes from the picker
		set.findViewById(R.id.tv_sample).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertEquals(0xFF000000, SetActivity.textColor);
		set.findViewById(R.id.set_d_blue).performClick();
		ToggleButton auto = (ToggleButton) set.findViewById(R.id.tb_auto);
		auto.performClick();
		assertTrue(auto.isChecked());
		set.findViewById(R.id.btn_p).performClick();
		assertTrue(set.isFinishing());

		int blue = set.getResources().getColor(R.color.db_blue);
		SharedPreferences prefs = set.getSharedPreferences("hugh_conf", 0);
		assertEquals(22, prefs.getInt("FONT_SIZE", 0));
		assertEquals(blue, prefs.getInt("BG_COLOR", 0));
		assertTrue(prefs.getBoolean("AUTO", false));

		// auto mode searches what the clipboard holds when the main screen opens
		ClipboardManager clip = (ClipboardManager) set.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText("看这个字典");
		ZiDian zidian = AppDriver.startMain();
		AppDriver.idle();
		TextView info = (TextView) zidian.findViewById(R.id.tv_info);
		assertEquals(22f * info.getResources().getDisplayMetrics().scaledDensity, info.getTextSize(), 0.1);
		assertEquals(set.getResources().getColor(R.color.df_blue), info.getCurrentTextColor());
		assertEquals(blue, background((LinearLayout) zidian.findViewById(R.id.ll_bg)));
		assertEquals("看这个字典", ((TextView) zidian.findViewById(R.id.key)).getText().toString());
		assertEquals(2, ((android.widget.ListView) zidian.findViewById(R.id.lv_zi)).getAdapter().getCount());
	}

	@Test
	public void pickedColourAndResetAndTraditionalPreview() {
		SetActivity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
		set.findViewById(R.id.tv_sample).performLongClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		int[] rgb = { 0x20, 0x80, 0x40 };
		int k = 0;
		for (android.view.View v : allViews(picker.getWindow().getDecorView())) {
			if (v instanceof SeekBar) {
				((SeekBar) v).setProgress(rgb[k++]);
			}
		}
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertEquals(0xFF208040, SetActivity.backgroundColor);
		assertEquals(0xFF208040, background(set.root));

		ToggleButton st = (ToggleButton) set.findViewById(R.id.tb_st);
		st.performClick();
		TextView sample = (TextView) set.findViewById(R.id.tv_sample);
		assertTrue(sample.getText().toString(), sample.getText().toString().startsWith("漢字字典：點這裡選字的顏色"));
		st.performClick();
		assertTrue(sample.getText().toString().startsWith("汉字字典：点这里选字的颜色"));

		((SeekBar) set.findViewById(R.id.sb_fontsize)).setProgress(20);
		set.findViewById(R.id.set_d_black).performClick();
		set.findViewById(R.id.button3).performClick();
		assertEquals(16, SetActivity.fontSize);
		assertEquals(6, ((SeekBar) set.findViewById(R.id.sb_fontsize)).getProgress());
		assertEquals(0xfffcd285, SetActivity.backgroundColor);
		set.findViewById(R.id.button2).performClick();
		assertEquals(16, AppConfig.fontSize);
	}

	@Test
	public void aboutListsTheAppsAndOpensMailAndWebsite() {
		AboutMe about = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AboutMe.class));
		String apps = ((TextView) about.findViewById(R.id.tv_allapp)).getText().toString();
		assertTrue(apps, apps.contains("『成语词典』") && apps.contains("『说文解字』"));
		about.findViewById(R.id.button3).performClick();
		assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("mailto:feedback@mail.example"));
		about.findViewById(R.id.button2).performClick();
		assertEquals("http://www.app-site.example", shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btn_p).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void errorDialogReportsTheErrorWithTheOneDebugMap() {
		ZiDian zidian = AppDriver.startMain();
		Notifier.showErrorDialog(zidian, new IllegalStateException("boom"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String report = ((TextView) dialog.findViewById(R.id.dialog_bodytext)).getText().toString();
		// what the database and the main screen recorded is in the report
		assertTrue(report, report.contains("boom") && report.contains("DBC=S!") && report.contains("DBO=S!"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		ClipboardManager clip = (ClipboardManager) zidian.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(report, clip.getText().toString());
		assertEquals(Intent.ACTION_SENDTO, shadowOf(zidian).getNextStartedActivity().getAction());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		AppDriver.idle();
		Intent restart = shadowOf(zidian).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
	}
}
