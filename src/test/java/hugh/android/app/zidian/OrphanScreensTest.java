package hugh.android.app.zidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewRootImpl;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import hugh.android.app.common.AppConfig;
import hugh.gfddtrum.daquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import standin.server.StandInServer;

/**
 * The screens that the main menu and the character page join: the radical tree and grids, the
 * character list, the new-word list and the voice download; and the database without an SD card.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

	@Before
	public void setUp() {
		AppDriver.reset();
	}

	private static <T extends Activity> T open(Class<T> screen, String extra, int value) {
		return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value));
	}

	/** The list that the started ZiList shows, and the page its first row opens. */
	private static String listOf(Activity from) {
		ZiList list = AppDriver.start(shadowOf(from).getNextStartedActivity());
		AppDriver.waitFor(() -> list.resultItems != null);
		StringBuilder zi = new StringBuilder();
		for (Map<String, Object> row : list.resultItems) {
			zi.append(((String) row.get("zi")).charAt(0));
		}
		list.list.performItemClick(null, 0, 0);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(Basic.class.getName(), page.getComponent().getClassName());
		return zi.toString();
	}

	private static void tap(GridView grid, String key, String field) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (key.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get(field))) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(key);
	}

	@Test
	public void radicalTreeListsTheCharactersOfARadical() {
		AppDriver.startMain();
		// the database is closed by the main screen's BACK; the list opens it again
		ZiDianDatabase.closeDatabase();
		BSL tree = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BSL.class));
		assertEquals(12, tree.adapter.getGroupCount());
		tree.onChildClick(tree.listView, null, 2, 9, 0);
		assertEquals("子字学孩", listOf(tree));
	}

	@Test
	public void gridsOfRadicalsPinyinAndStrokes() {
		AppDriver.startMain();
		BPHActivity radicals = open(BPHActivity.class, "BPH", 1);
		tap((GridView) radicals.findViewById(R.id.gridview), "女", "ItemBushou");
		assertEquals("女妈好", listOf(radicals).replace("好妈", "妈好"));
		BPHActivity pinyin = open(BPHActivity.class, "BPH", 2);
		tap((GridView) pinyin.findViewById(R.id.gridview), "le", "ItemPY");
		assertEquals("了乐", listOf(pinyin));
		BPHActivity strokes = open(BPHActivity.class, "BPH", 3);
		tap((GridView) strokes.findViewById(R.id.gridview), "12", "ItemBiHua");
		assertEquals(2, listOf(strokes).length());
		BuShouActivity table = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), BuShouActivity.class));
		tap((GridView) table.findViewById(R.id.gridview), "木", "ItemBushou");
		assertEquals("木本林森", listOf(table));
		table.findViewById(R.id.bsg_title).performClick();
		assertTrue(table.isFinishing());
	}

	@Test
	public void newWordListLooksUpDeletesAndClears() {
		AppConfig.selectedZi.add("字");
		AppConfig.selectedZi.add("典");
		SCJListActivity words = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SCJListActivity.class));
		ListView list = (ListView) words.findViewById(R.id.zi_list);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		Intent lookup = shadowOf(words).getNextStartedActivity();
		ZiDian zidian = AppDriver.start(lookup);
		AppDriver.waitFor(() -> zidian.ziList.getAdapter() != null);
		assertEquals("典", ((Map<?, ?>) zidian.ziList.getAdapter().getItem(0)).get("zi"));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("[典]", AppConfig.selectedZi.toString());
		new ClearConfirmListener(words).onClick(null, 0);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void voicesAreDownloadedWhereThePagePlaysThem() {
		StandInServer.start().reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GetVoice voice = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), GetVoice.class));
		voice.findViewById(R.id.btn_down).performClick();
		File he = new File(Environment.getExternalStorageDirectory(), "hugh.android/pinyin/he2.ogg");
		AppDriver.waitFor(() -> !voice.downloadTask.isAlive());
		assertTrue(he.exists());
		assertTrue(((ProgressBar) voice.findViewById(R.id.pb_done)).getProgress() > 50);

		Basic basic = CharacterPageTest.openResult("和", 0);
		basic.findViewById(R.id.tv_py1).performClick();
		assertEquals("已调大音量", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(he.getParentFile(), "he4.ogg").delete());
		basic.findViewById(R.id.tv_zy2).performClick();
		assertEquals("没有这个读音的声音文件，可在菜单“下载读音”里下载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAnSdCardTheDatabaseLivesInTheAppsOwnFolder() {
		ZiDian zidian = AppDriver.startMain();
		File db = RuntimeEnvironment.getApplication().getDatabasePath("ZiDian.db");
		assertEquals(db.getPath(), ZiDianDatabase.activeDatabasePath);
		assertEquals(5055488, db.length());
		AppDriver.search(zidian, R.id.rb_zi, "国");
		assertEquals(1, zidian.ziList.getAdapter().getCount());
	}

	@Test
	public void mainScreenOpensTheAppWallOnceItsSdkIsUp() {
		StandInServer.start().reset();
		ZiDian zidian = AppDriver.startMain();
		AppDriver.waitFor(() -> ZiDian.appWallReady);
		zidian.findViewById(R.id.iv_f).performClick();
		Intent wall = shadowOf(zidian).getNextStartedActivity();
		assertEquals("com.brarofen.ads.sdk.activities.AppWallActivity", wall.getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsTheBannerOfTheConfigThatTheServerGives() {
		StandInServer server = StandInServer.start();
		server.reset();
		ZiDian zidian = AppDriver.startMain();
		// the phone shows the app's window; Robolectric's legacy graphics leave it hidden
		((ViewRootImpl) zidian.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
		AppDriver.waitFor(() -> !server.requests("imp.adsmogo", "/exmet.ashx?appid=your_adsmogo_app_id&nid=mediav1").isEmpty());
		AppDriver.idle();
		assertTrue(AppDriver.screenText(zidian.getWindow().getDecorView()).contains("广告"));
		assertTrue(!server.requests("req.adsmogo", "/exrequest.ashx?appid=your_adsmogo_app_id").isEmpty());
	}
}
