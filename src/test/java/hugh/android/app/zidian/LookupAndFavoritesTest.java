package hugh.android.app.zidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import hugh.android.app.common.AppConfig;
import hugh.android.app.common.CustomDialogActivity;
import hugh.android.app.common.TxtView;
import hugh.gfddtrum.daquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Text selection with the look-up dialog, and the favourites with their backup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookupAndFavoritesTest {

	@Before
	public void setUp() {
		AppDriver.reset();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Selects the character at offset of the page's text by dragging over it, as a finger would. */
	private static void select(TxtView text, int offset) {
		Layout layout = text.getLayout();
		float y = layout.getLineTop(layout.getLineForOffset(offset)) + 2;
		touch(text, MotionEvent.ACTION_DOWN, layout.getPrimaryHorizontal(offset) + 1, y);
		android.text.Selection.setSelection(text.getEditableText(), 5, 7);
		touch(text, MotionEvent.ACTION_MOVE, layout.getPrimaryHorizontal(offset + 1) + 1, y);
		touch(text, MotionEvent.ACTION_UP, layout.getPrimaryHorizontal(offset + 1) + 1, y);
	}

	@Test
	public void selectedCharacterIsLookedUpInTheDialog() {
		Basic basic = CharacterPageTest.openResult("字", 0);
		TxtView text = (TxtView) basic.findViewById(R.id.txtview1);
		assertTrue(text.onMenuSelected(0));
		select(text, text.getText().toString().indexOf("汉字") + 1);
		View options = basic.findViewById(R.id.rl_option);
		assertEquals(View.VISIBLE, options.getVisibility());
		assertEquals("字", ((TextView) basic.findViewById(R.id.tv_seled)).getText().toString());
		basic.findViewById(R.id.btn_p).performClick();
		assertEquals(View.GONE, options.getVisibility());
		Intent lookup = shadowOf(basic).getNextStartedActivity();
		assertEquals("字", lookup.getStringExtra("zi"));

		AppConfig.traditionalChinese = true;
		CustomDialogActivity dialog = AppDriver.start(lookup);
		AppDriver.waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_title_customdialog)).length() > 0);
		assertEquals("字", ((TextView) dialog.findViewById(R.id.tv_title_customdialog)).getText().toString());
		String body = ((TextView) dialog.findViewById(R.id.tv_customdialog)).getText().toString();
		// cut before the stroke count, and shown in traditional characters
		assertTrue(body, body.contains("用來記錄語言的符號：漢字") && !body.contains("笔画数"));
		assertTrue(AppConfig.selectedZi.contains("字"));
	}

	@Test
	public void lookupOpensTheDatabaseItselfWhenNoScreenHasOpenedIt() {
		AppDriver.startMain();
		ZiDianDatabase.closeDatabase();
		CustomDialogActivity dialog = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
				CustomDialogActivity.class).putExtra("zi", "a好b"));
		AppDriver.waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_title_customdialog)).length() > 0);
		assertEquals("好", ((TextView) dialog.findViewById(R.id.tv_title_customdialog)).getText().toString());
	}

	private static ListView list(FActivity favorites) {
		return (ListView) favorites.findViewById(R.id.favorite_lv_favorite);
	}

	private static View row(FActivity favorites, int position) {
		return favorites.adapter.getView(position, null, list(favorites));
	}

	private static FActivity visitAndOpenFavorites(String chars) {
		for (int i = 0; i < chars.length(); i++) {
			CharacterPageTest.openResult(chars.substring(i, i + 1), 0);
		}
		return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FActivity.class));
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	@Test
	public void favoritesListOpenDeleteAndClear() {
		FActivity favorites = visitAndOpenFavorites("字典和");
		assertEquals(3, favorites.adapter.getCount());
		row(favorites, 0).performClick();
		Intent open = shadowOf(favorites).getNextStartedActivity();
		assertEquals(Basic.class.getName(), open.getComponent().getClassName());
		assertEquals(favorites.items[0].id, open.getIntExtra("id", 0));

		// a delete that was cancelled leaves nothing behind for the next one
		CheckBox first = (CheckBox) row(favorites, 0).findViewById(R.id.fitem_cb_sel);
		first.setChecked(true);
		assertEquals(View.VISIBLE, favorites.btnsLayout.getVisibility());
		int kept = favorites.items[0].id;
		favorites.findViewById(R.id.favorite_btn_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		first.setChecked(false);
		((CheckBox) row(favorites, 1).findViewById(R.id.fitem_cb_sel)).setChecked(true);
		int deleted = favorites.items[1].id;
		favorites.findViewById(R.id.favorite_btn_del).performClick();
		confirm();
		assertEquals(2, favorites.adapter.getCount());
		assertEquals(kept, favorites.items[0].id);
		assertTrue(favorites.items[1].id != deleted);

		favorites.findViewById(R.id.favorite_edit).performClick();
		favorites.findViewById(R.id.favorite_btn_clear).performClick();
		confirm();
		assertEquals(0, favorites.adapter.getCount());
	}

	@Test
	public void favoritesAreBackedUpToTheSdCardAndRestored() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		ShadowStatFs.registerStats(sd, 100000, 100000, 100000);
		FActivity favorites = visitAndOpenFavorites("字典");
		ListView menu = (ListView) favorites.findViewById(R.id.favorite_lv_menu);
		menu.performItemClick(null, 0, 0);
		AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("收藏已备份"));
		assertTrue(new File(sd, "hugh.android/favorite_hugh.zidian").length() > 0);

		favorites.findViewById(R.id.favorite_edit).performClick();
		favorites.findViewById(R.id.favorite_btn_clear).performClick();
		confirm();
		assertEquals(0, favorites.adapter.getCount());
		menu.performItemClick(null, 1, 1);
		AppDriver.waitFor(() -> "收藏已从SD卡恢复".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, favorites.adapter.getCount());
	}
}
