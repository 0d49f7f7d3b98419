package hugh.android.app.zidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import hugh.android.app.common.AppConfig;
import hugh.android.app.common.SetActivity;
import hugh.gfddtrum.daquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** The start, the six search modes with their checks, the keypads, the main menu and BACK. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	ZiDian zidian;

	@Before
	public void setUp() {
		AppDriver.reset();
	}

	private ArrayList<String> results() {
		ArrayList<String> zi = new ArrayList<String>();
		ListAdapter adapter = zidian.ziList.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			zi.add((String) ((Map<?, ?>) adapter.getItem(i)).get("zi"));
		}
		return zi;
	}

	private String searchFails(int mode, String keyword) {
		ShadowToast.reset();
		AppDriver.search(zidian, mode, keyword);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void splashLoadsTheSettingsAndOpensTheMainScreenAfterASecond() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("hugh_conf", 0).edit().putInt("FONT_SIZE", 22).commit();
		hugh.android.app.common.SplashActivity splash = AppDriver.start(
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertEquals(22, AppConfig.fontSize);
		long t0 = System.currentTimeMillis();
		AppDriver.waitFor(() -> splash.isFinishing());
		assertTrue(System.currentTimeMillis() - t0 > 800);
		assertEquals(ZiDian.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchesByCharacterInTypedOrder() {
		zidian = AppDriver.startMain();
		assertEquals("请输入要查的汉字", searchFails(R.id.rb_zi, ""));
		assertEquals("请输入汉字", searchFails(R.id.rb_zi, "abc"));
		AppDriver.search(zidian, R.id.rb_zi, "字典");
		assertEquals("[字, 典]", results().toString());
		assertEquals(zidian.ziList, zidian.viewFlipper.getCurrentView());
	}

	@Test
	public void searchesByPinyin() {
		zidian = AppDriver.startMain();
		assertEquals("没有这个拼音", searchFails(R.id.rb_py, "zz"));
		assertEquals("没有查到结果", searchFails(R.id.rb_py, "a"));
		AppDriver.search(zidian, R.id.rb_py, "zi");
		assertEquals("[子, 字, 自]", results().toString());
		assertEquals("拼音[zi] 按笔画排序", zidian.titleText.getText().toString());
	}

	@Test
	public void searchesByRadical() {
		zidian = AppDriver.startMain();
		assertEquals("没有这个部首", searchFails(R.id.rb_bs, "x"));
		AppDriver.search(zidian, R.id.rb_bs, "子");
		assertEquals("[子, 字, 学, 孩]", results().toString());
	}

	@Test
	public void searchesByStrokeCount() {
		zidian = AppDriver.startMain();
		assertEquals("笔画数不对", searchFails(R.id.rb_bh, "99"));
		AppDriver.search(zidian, R.id.rb_bh, "4");
		assertEquals(9, results().size());
		assertTrue(results().containsAll(java.util.Arrays.asList("天", "木", "日", "月", "中", "长", "水", "火", "文")));
	}

	@Test
	public void searchesByWubiWithZAsAnyKey() {
		zidian = AppDriver.startMain();
		assertEquals("五笔码不能是zzzz", searchFails(R.id.rb_wb, "zzzz"));
		assertEquals("五笔码只能由字母组成", searchFails(R.id.rb_wb, "w1"));
		AppDriver.search(zidian, R.id.rb_wb, "wzz");
		assertEquals("[他, 们]", results().toString());
		AppDriver.search(zidian, R.id.rb_wb, "PBF");
		assertEquals("[字]", results().toString());
	}

	@Test
	public void searchesByStrokeOrderNumber() {
		zidian = AppDriver.startMain();
		assertEquals("请输入至少三位笔顺编号", searchFails(R.id.rb_bn, "53"));
		assertEquals("笔顺编号只能由1到5组成", searchFails(R.id.rb_bn, "536"));
		AppDriver.search(zidian, R.id.rb_bn, "531");
		assertEquals("[女, 好, 妈]", results().toString());
	}

	/** Taps key number k of keypad row r. */
	private void tapKey(int row, String key) {
		ListView rows = zidian.gridList;
		View rowView = rows.getAdapter().getView(row, null, rows);
		GridView grid = (GridView) rowView.findViewById(R.id.listitem_grid_grid);
		for (int k = 0; k < grid.getAdapter().getCount(); k++) {
			if (key.equals(grid.getAdapter().getItem(k))) {
				grid.performItemClick(grid.getAdapter().getView(k, null, grid), k, k);
				AppDriver.idle();
				return;
			}
		}
		throw new AssertionError("no key " + key);
	}

	@Test
	public void keypadsSearchAWholeKeyOrTypeKeysOneByOne() {
		zidian = AppDriver.startMain();
		zidian.findViewById(R.id.rb_py).performClick();
		assertEquals(23, zidian.gridList.getAdapter().getCount());
		tapKey(22, "zi");
		assertEquals("[子, 字, 自]", results().toString());

		zidian.findViewById(R.id.rb_wb).performClick();
		tapKey(0, "W");
		tapKey(0, "Z");
		tapKey(0, "Z");
		assertEquals("wzz", zidian.keyEdit.getText().toString());
		zidian.findViewById(R.id.ibtn_clear).performClick();
		assertEquals("wz", zidian.keyEdit.getText().toString());
		tapKey(0, "Z");
		zidian.searchButton.performClick();
		AppDriver.idle();
		assertEquals("[他, 们]", results().toString());
	}

	@Test
	public void mainMenuOpensTheOtherScreens() {
		zidian = AppDriver.startMain();
		assertEquals(View.GONE, zidian.menuLayout.getVisibility());
		zidian.findViewById(R.id.iv_menu).performClick();
		assertEquals(View.VISIBLE, zidian.menuLayout.getVisibility());
		ListView menu = (ListView) zidian.findViewById(R.id.lv_menu);
		Class<?>[] screens = { FActivity.class, SCJListActivity.class, BSL.class, BuShouActivity.class,
				BPHActivity.class, BPHActivity.class, BPHActivity.class, GetVoice.class, SetActivity.class,
				hugh.android.app.common.AboutMe.class };
		for (int i = 0; i < screens.length; i++) {
			menu.performItemClick(null, i, i);
			Intent started = shadowOf(zidian).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (i >= 4 && i <= 6) {
				assertEquals(i - 3, started.getIntExtra("BPH", 0));
			}
		}
		assertEquals(View.GONE, zidian.menuLayout.getVisibility());
		zidian.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, zidian.menuLayout.getVisibility());
	}

	@Test
	public void backTwiceLeavesTheMainScreen() {
		zidian = AppDriver.startMain();
		AppDriver.search(zidian, R.id.rb_zi, "字");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		zidian.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(zidian.infoScroll, zidian.viewFlipper.getCurrentView());
		zidian.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertTrue(!zidian.isFinishing());
		zidian.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(zidian.isFinishing());
	}
}
