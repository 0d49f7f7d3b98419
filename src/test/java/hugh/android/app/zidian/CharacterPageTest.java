package hugh.android.app.zidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import hugh.android.app.common.FavoriteDatabase;
import hugh.gfddtrum.daquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandInServer;

/** A result opening the character page; its parts, toolbar, prev/next and the missing-app download. */
@RunWith(RobolectricTestRunner.class)
public class CharacterPageTest {

	@Before
	public void setUp() {
		AppDriver.reset();
		StandInServer.start().reset();
	}

	/** Searches on the main screen and opens result row. */
	static Basic openResult(String keyword, int row) {
		ZiDian zidian = AppDriver.startMain();
		AppDriver.search(zidian, R.id.rb_zi, keyword);
		zidian.ziList.performItemClick(null, row, row);
		Intent intent = shadowOf(zidian).getNextStartedActivity();
		assertEquals(Basic.class.getName(), intent.getComponent().getClassName());
		return AppDriver.start(intent);
	}

	private static String text(Basic basic, int id) {
		return ((TextView) basic.findViewById(id)).getText().toString();
	}

	@Test
	public void resultOpensThePageWithAllItsParts() {
		Basic basic = openResult("和", 0);
		assertEquals("和", text(basic, R.id.tv_zi));
		assertEquals("禾", text(basic, R.id.tv_bs));
		assertEquals("8", text(basic, R.id.tv_bh));
		assertEquals("TKG", text(basic, R.id.tv_wb));
		String[] pinyin = { "hé", "hè", "huó", "huò", "hú" };
		String[] zhuyin = { "ㄏㄜˊ", "ㄏㄜˋ", "ㄏㄨㄛˊ", "ㄏㄨㄛˋ", "ㄏㄨˊ" };
		int[] py = { R.id.tv_py1, R.id.tv_py2, R.id.tv_py3, R.id.tv_py4, R.id.tv_py5 };
		int[] zy = { R.id.tv_zy1, R.id.tv_zy2, R.id.tv_zy3, R.id.tv_zy4, R.id.tv_zy5 };
		for (int i = 0; i < 5; i++) {
			assertEquals(pinyin[i], text(basic, py[i]));
			assertEquals(zhuyin[i], text(basic, zy[i]));
		}
		assertEquals(View.GONE, basic.findViewById(R.id.tv_py6).getVisibility());
		assertTrue(basic.outputView.getText().toString().contains("平和；和缓"));
		// the visit is kept in the favourites
		assertTrue(FavoriteDatabase.isFavorite(41));
	}

	@Test
	public void prevAndNextFollowTheResultsEvenPastAMissingCharacter() {
		// 用 is not in the sample: the list holds 字 and 典, and row 1 is 典
		Basic basic = openResult("字用典", 1);
		assertEquals("典", text(basic, R.id.tv_zi));
		basic.findViewById(R.id.btn_prev).performClick();
		AppDriver.idle();
		assertEquals("字", text(basic, R.id.tv_zi));
		basic.findViewById(R.id.btn_prev).performClick();
		AppDriver.idle();
		assertEquals("字", text(basic, R.id.tv_zi));
		assertEquals("没有要查的字", ShadowToast.getTextOfLatestToast());
		basic.findViewById(R.id.btn_next).performClick();
		AppDriver.idle();
		assertEquals("典", text(basic, R.id.tv_zi));
	}

	@Test
	public void detailStaysBehindTheAddOnAndOffersToGetIt() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Basic basic = openResult("字", 0);
		basic.findViewById(R.id.barbtn1).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("手机上没有这个应用，要下载吗？",
				((TextView) prompt.findViewById(R.id.dialog_bodytext)).getText().toString());
		assertFalse(ZiDianDatabase.addDatFileExists);
	}

	@Test
	public void toolbarOpensTheSisterDictionariesAndTheWebSearch() {
		Basic basic = openResult("字", 0);
		basic.findViewById(R.id.barbtn3).performClick();
		Intent idiom = shadowOf(basic).getNextStartedActivity();
		assertEquals("hugh.android.app.chengyu.ChengYuActivity", idiom.getComponent().getClassName());
		assertEquals("字", idiom.getStringExtra("idiom"));
		int[] buttons = { R.id.barbtn4, R.id.barbtn5, R.id.barbtn6 };
		String[] apps = { "hanyu.HanYuActivity", "guhanyu.GuHanYuActivity", "shuowen.ShuoWenActivity" };
		for (int i = 0; i < 3; i++) {
			basic.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(basic).getNextStartedActivity();
			assertEquals("hugh.android.app." + apps[i], intent.getComponent().getClassName());
			assertEquals("字", intent.getStringExtra("zi"));
		}
		basic.findViewById(R.id.barbtn2).performClick();
		Intent web = shadowOf(basic).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().endsWith("&q=%E5%AD%97"));
	}

	@Test
	public void copySendBigCharacterAndBack() {
		Basic basic = openResult("字", 0);
		basic.findViewById(R.id.basic_copy).performClick();
		ClipboardManager clip = (ClipboardManager) basic.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("字\n[zì]"));
		basic.findViewById(R.id.basic_send).performClick();
		Intent share = shadowOf(basic).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		basic.findViewById(R.id.tv_zi).performClick();
		Intent mi = shadowOf(basic).getNextStartedActivity();
		MiActivity big = AppDriver.start(mi);
		assertEquals("字", ((TextView) big.findViewById(R.id.tv_zi)).getText().toString());
		basic.findViewById(R.id.basic_back).performClick();
		assertTrue(basic.isFinishing());
	}

	@Test
	public void reportSavesAScreenshot() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Basic basic = openResult("字", 0);
		basic.findViewById(R.id.basic_report).performClick();
		AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("截屏"));
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("截屏已保存："));
		assertTrue(new File(toast.substring("截屏已保存：".length())).length() > 0);
	}

	@Test
	public void missingAppIsDownloadedFromItsServer() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File sd = Environment.getExternalStorageDirectory();
		ShadowStatFs.registerStats(sd, 100000, 100000, 100000);
		Basic basic = openResult("字", 0);
		basic.findViewById(R.id.barbtn3).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File apk = new File(sd, "hugh.android/chengyu.apk");
		AppDriver.waitFor(() -> apk.exists() && ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("下载完成"));
		assertEquals(1, StandInServer.start().requests("app-files.example", "/chengyu.apk").size());
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("chengyu.apk"));
	}
}
