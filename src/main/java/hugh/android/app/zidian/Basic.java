/*
 * Shows one dictionary entry: the character, its radical, stroke count, code text and up to eight
 * readings, each paired with a zhuyin rendering. onCreate reads the entry id and result position
 * from the intent, wires a listener object built with this activity onto every button and reading
 * view, then starts LoadCharTask for that id. showCharInfo fills the views from the loaded fields
 * and preloads one audio sample per reading into soundPool, so it must run before playPinyin can
 * find anything to play. showResult moves through ZiDian.resultIds using index, and the toolbar
 * methods hand searchText to the detail page or to separately installed apps.
 */
package hugh.android.app.zidian;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hugh.android.app.common.AppConfig;
import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.MyActivity;
import hugh.android.app.common.MyTxtView;
import hugh.android.app.common.Notifier;
import hugh.android.app.common.SearchUtil;
import hugh.android.app.common.ZhuyinConverter;
import hugh.gfddtrum.daquan.R;

import java.io.File;
import java.util.HashMap;

public class Basic extends MyActivity {
	static ZiDianDatabase helper;

	/**
	 * Shared by every instance because it is static; the value is kept as written.
	 */
	static String codeNumber = "127";

	TextView pinyin1, pinyin2, pinyin3, pinyin4, pinyin5, pinyin6,
			pinyin7, pinyin8;
	/**
	 * Row 1 holds the reading text shown in pinyin1..8; row 0 holds the matching strings fed to
	 * ZhuyinConverter and used to build sample file names and soundIds keys.
	 */
	String[][] pinyinData;
	LinearLayout backgroundLayout;

	TextView phrase1, phrase2, phrase3, phrase4, phrase5, phrase6,
			phrase7, phrase8;
	TextView characterView, radicalView, strokeView, wubiView;
	MyTxtView outputView;
	TextView titleView;
	MediaPlayer player;
	AudioManager audioManager;
	Context context;

	String idText;
	String characterText;
	String radicalText;
	String strokeText;
	String pinyinText;
	String meaningText;
	String detailText;
	String outText;
	String noteText;

	String searchText = null;

	String wubiText = "";

	/**
	 * Typed as a raw AsyncTask, so any task can be stored here.
	 */
	AsyncTask loadTask = null;

	String pendingText = "";

	/** 读取声音文件资源 */
	SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps a sample key (row 0 reading with "u:" written as "v") to the id returned by
	 * soundPool.load in showCharInfo.
	 */
	HashMap<String, Integer> soundIds = new HashMap<String, Integer>();

	/**
	 * Position of the current entry in ZiDian.resultIds, taken from the "idx" extra; showResult
	 * relies on it to check that this page came from the result list.
	 */
	int index = -1;

	// 播放拼音读音
	void playPinyin(String py) {
		// Without mounted external storage the method returns silently and shows no message.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Sample files and soundIds keys both spell "u:" as "v", so the lookup key must be
			// rewritten the same way; for example "lu:4" becomes "lv4".
			if (py.contains("u:")) {
				py = py.replace("u:", "v");
			}
			String path = Environment.getExternalStorageDirectory().toString()
					+ "/hugh.android/pinyin/" + py + ".ogg";
			SearchUtil.emptyHook();
			try {
				// A missing file is turned into an exception so that it reaches the same toast as
				// every other failure below.
				if (!new File(path).exists()) {
					throw new Exception("No PY");
				}
				// Nothing new is started while the player reports that it is playing.
				if (player == null || !player.isPlaying()) {
					if (player != null) {
						player = new MediaPlayer();
					}
					audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					// Raises the music stream to level 7 when it is lower, and says so in a toast.
					if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 7) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
						Notifier.showToast(context, R.string.volplus, false);
					}
					// Playback volume is the stream's fraction of its maximum; for example level 7
					// of 15 gives about 0.47 for both channels.
					float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
							/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// If showCharInfo never loaded this key, get returns null and intValue throws
					// inside the try, which ends in the volget toast.
					soundPool.play(soundIds.get(py).intValue(), volume, volume, 1, 0, 1.0F);
				}
			} catch (Exception e) {
				Notifier.showToast(context, R.string.volget, false);
			}
		}
	}

	/**
	 * Moves to result i of ZiDian.resultIds. Only a page opened from the results, at index, moves;
	 * past either end the page stays and says so.
	 */
	void showResult(int i) {
		String[] ids = ZiDian.resultIds;
		// Moves only when the current idText still equals ids[index] and i is in range with a
		// non-null id. For example, with 5 ids and index 2, i = 3 loads ids[3], while i = 5 or i =
		// -1 leaves the page as it is and shows the toast.
		if (ids != null && index >= 0 && index < ids.length && idText.equals(ids[index]) && i >= 0
				&& i < ids.length && ids[i] != null) {
			index = i;
			idText = ids[i];
			new LoadCharTask(this).execute(new String[] { idText });
		} else {
			Notifier.showToast(this, R.string.no_search, false);
		}
	}

	// 记录查询过的字
	void saveHistory(String[] record) {
		try {
			FavoriteDatabase.getInstance(this);
			// record[0] must parse as the numeric id; a bad number or any database error is
			// swallowed by the catch, and an id already stored is not added again.
			if (!FavoriteDatabase.isFavorite(Integer.parseInt(record[0]))) {
				FavoriteDatabase.getInstance(this);
				FavoriteDatabase.addFavorite(record);
			}
		} catch (Exception e) {
			// 记录失败时忽略
		}
	}

	/**
	 * Hides all sixteen reading slots, eight pinyin and eight zhuyin.
	 */
	void hidePinyinViews() {
		pinyin1.setVisibility(View.GONE);
		pinyin2.setVisibility(View.GONE);
		pinyin3.setVisibility(View.GONE);
		pinyin4.setVisibility(View.GONE);
		pinyin5.setVisibility(View.GONE);
		pinyin6.setVisibility(View.GONE);
		pinyin7.setVisibility(View.GONE);
		pinyin8.setVisibility(View.GONE);
		phrase1.setVisibility(View.GONE);
		phrase2.setVisibility(View.GONE);
		phrase3.setVisibility(View.GONE);
		phrase4.setVisibility(View.GONE);
		phrase5.setVisibility(View.GONE);
		phrase6.setVisibility(View.GONE);
		phrase7.setVisibility(View.GONE);
		phrase8.setVisibility(View.GONE);
	}

	// 显示字的基本信息并加载拼音读音
	void showCharInfo() {
		// The custom font is applied only when this file is found; otherwise the character keeps
		// the view's current typeface.
		String fontPath = SearchUtil.findDatabaseFile("/hugh.android/font/mi.ttf");
		SearchUtil.emptyHook();
		if (fontPath != null) {
			Typeface typeface = Typeface.createFromFile(fontPath);
			characterView.setTypeface(typeface);
		}
		characterView.setText(characterText);
		radicalView.setText(radicalText);
		strokeView.setText(strokeText);
		wubiView.setText(wubiText);
		// Nothing is shown or loaded when row 1 is null.
		if (pinyinData[1] != null) {
			// The switch falls through on purpose, so each case fills its own slot and every lower
			// one. For example, length 3 fills slots 3, 2 and 1; a length of 0 or above 8 matches
			// no filled case and leaves all slots unchanged.
			int length = pinyinData[1].length;
			// 有意贯穿: 从最后一个读音依次显示到第一个
			switch (length) {
			case 8:
				pinyin8.setText(pinyinData[1][7]);
				pinyin8.setVisibility(View.VISIBLE);
				phrase8.setText(ZhuyinConverter.toZhuyin(pinyinData[0][7]));
				phrase8.setVisibility(View.VISIBLE);
			case 7:
				pinyin7.setText(pinyinData[1][6]);
				pinyin7.setVisibility(View.VISIBLE);
				phrase7.setText(ZhuyinConverter.toZhuyin(pinyinData[0][6]));
				phrase7.setVisibility(View.VISIBLE);
			case 6:
				pinyin6.setText(pinyinData[1][5]);
				pinyin6.setVisibility(View.VISIBLE);
				phrase6.setText(ZhuyinConverter.toZhuyin(pinyinData[0][5]));
				phrase6.setVisibility(View.VISIBLE);
			case 5:
				pinyin5.setText(pinyinData[1][4]);
				pinyin5.setVisibility(View.VISIBLE);
				phrase5.setText(ZhuyinConverter.toZhuyin(pinyinData[0][4]));
				phrase5.setVisibility(View.VISIBLE);
			case 4:
				pinyin4.setText(pinyinData[1][3]);
				pinyin4.setVisibility(View.VISIBLE);
				phrase4.setText(ZhuyinConverter.toZhuyin(pinyinData[0][3]));
				phrase4.setVisibility(View.VISIBLE);
			case 3:
				pinyin3.setText(pinyinData[1][2]);
				pinyin3.setVisibility(View.VISIBLE);
				phrase3.setText(ZhuyinConverter.toZhuyin(pinyinData[0][2]));
				phrase3.setVisibility(View.VISIBLE);
			case 2:
				pinyin2.setText(pinyinData[1][1]);
				pinyin2.setVisibility(View.VISIBLE);
				phrase2.setText(ZhuyinConverter.toZhuyin(pinyinData[0][1]));
				phrase2.setVisibility(View.VISIBLE);
			case 1:
				pinyin1.setText(pinyinData[1][0]);
				pinyin1.setVisibility(View.VISIBLE);
				phrase1.setText(ZhuyinConverter.toZhuyin(pinyinData[0][0]));
				phrase1.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// Samples are keyed by the row 0 string with "u:" written as "v". SoundPool loads them
			// asynchronously, so playing right after this may find the sample not ready yet.
			for (int i = 0; i < length; i++) {
				String py = pinyinData[0][i].replace("u:", "v");
				String path = Environment.getExternalStorageDirectory().toString()
						+ "/hugh.android/pinyin/" + py + ".ogg";
				soundIds.put(py, soundPool.load(path, 1));
			}
			return;
		}
	}

	// 截屏
	void takeScreenshot() {
		Notifier.showToast(context, R.string.shotting, false);
		// The capture runs in ScreenShotTask; the toast only tells the user that it has started.
		new ScreenShotTask(this).execute(new Void[0]);
	}

	static boolean alwaysTrue() {
		return true;
	}

	/**
	 * Grabs the decor view's drawing cache and crops off the status bar height found from the
	 * visible frame. For example, a 720×1280 cache with frame.top = 50 becomes a 720×1230 bitmap
	 * starting at y = 50. On any exception it shows an error dialog and returns null.
	 */
	final Bitmap captureScreen() {
		Bitmap bmp = null;
		try {
			View cv = getWindow().getDecorView();
			cv.setDrawingCacheEnabled(true);
			bmp = getWindow().getDecorView().getDrawingCache();

			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;

			bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, bmp.getWidth(),
					bmp.getHeight() - statusBarHeight);
		} catch (Exception e) {
			Notifier.showErrorDialog(context, e);
			bmp = null;
		}
		return bmp;
	}

	// ======= 详细
	public final void showDetail() {
		// Each action needs searchText; showDetail and the three methods below it show no_search
		// when it is null, while openChengYu does nothing.
		if (searchText != null) {
			// The add-on data file decides the path: with it, Detail opens in-app with a non-blank
			// detailText; without it, the separate add-on app is launched.
			if (ZiDianDatabase.addDatFileExists) {
				if (detailText != null && detailText.trim().length() > 0) {
					Intent intent = new Intent(Basic.this, Detail.class);
					intent.putExtra("detail", detailText);
					intent.putExtra("title", searchText);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_bottom,
							R.anim.hold);
				} else {
					Notifier.showToast(this, R.string.no_detail, false);
				}
			} else {
				// 打开附加包
				try {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(
							"hugh.android.app.zidianadd",
							"hugh.android.app.zidianadd.ZiDian"));
					startActivity(intent);
				} catch (Exception e) {
					Notifier.showDownloadDialog(this, R.string.apk_zidian_add);
				}
			}
		} else {
			// 无搜索项
			Notifier.showToast(this, R.string.no_search, false);
		}
	}

	// ===== 成语
	public final void openChengYu() {
		if (searchText != null) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("hugh.android.app.chengyu",
						"hugh.android.app.chengyu.ChengYuActivity"));
				intent.putExtra("idiom", searchText);
				// Only this launch adds FLAG_ACTIVITY_BROUGHT_TO_FRONT; the sibling launches pass
				// plain intents.
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				startActivity(intent);
			} catch (Exception e) {
				Notifier.showDownloadDialog(this, R.string.apk_chengyu);
			}
		}
	}

	public final void openHanYu() {
		if (searchText != null) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("hugh.android.app.hanyu",
						"hugh.android.app.hanyu.HanYuActivity"));
				intent.putExtra("zi", searchText);
				startActivity(intent);
			} catch (Exception e) {
				Notifier.showDownloadDialog(this, R.string.apk_cidian);
			}
		} else {
			Notifier.showToast(this, getString(R.string.no_search),false);
		}
	}

	public final void openGuHanYu() {
		if (searchText != null) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("hugh.android.app.guhanyu",
						"hugh.android.app.guhanyu.GuHanYuActivity"));
				intent.putExtra("zi", searchText);
				startActivity(intent);
			} catch (Exception e) {
				Notifier.showDownloadDialog(this, R.string.apk_guhanyu);
			}
		} else {
			Notifier.showToast(this, getString(R.string.no_search),false);
		}
	}

	public final void openShuoWen() {
		if (searchText != null) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("hugh.android.app.shuowen",
						"hugh.android.app.shuowen.ShuoWenActivity"));
				intent.putExtra("zi", searchText);
				startActivity(intent);
			} catch (Exception e) {
				Notifier.showDownloadDialog(this, R.string.apk_shuowen);
			}
		} else {
			Notifier.showToast(this, getString(R.string.no_search),false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic);
		context = this;

		backgroundLayout = (LinearLayout) findViewById(R.id.ll_bg);

		// The database helper is static, so each new page replaces it for every instance, and the
		// database is opened only if it is not already open.
		helper = new ZiDianDatabase(this);
		if (!ZiDianDatabase.isDatabaseOpen())
			ZiDianDatabase.openDatabase();

		// The intent must carry extras, since a null Bundle would fail on getInt; the int id is
		// kept as a string because showResult compares it with the string ids in ZiDian.resultIds.
		Bundle extras = getIntent().getExtras();
		idText = String.valueOf(extras.getInt("id"));

		index = extras.getInt("idx");// 当前编号

		Button top3 = (Button) findViewById(R.id.barbtn1);
		Button top4 = (Button) findViewById(R.id.barbtn3);
		Button top5 = (Button) findViewById(R.id.barbtn5);
		Button top6 = (Button) findViewById(R.id.barbtn6);
		Button bottom3 = (Button) findViewById(R.id.barbtn2);
		Button bottom4 = (Button) findViewById(R.id.barbtn4);

		Button prev = (Button) findViewById(R.id.btn_prev);
		Button next = (Button) findViewById(R.id.btn_next);
		prev.setOnClickListener(new PrevPageListener(this));
		next.setOnClickListener(new NextPageListener(this));

		top3.setOnClickListener(new DetailListener(this));
		top4.setOnClickListener(new ChengYuListener(this));
		top5.setOnClickListener(new GuHanYuListener(this));
		top6.setOnClickListener(new ShuoWenListener(this));

		// The web-search button gets its listener even when it is hidden.
		if (!ZiDian.showSearchWeb) {
			bottom3.setVisibility(View.GONE);
		}
		bottom3.setOnClickListener(new WebSearchListener(this));
		bottom4.setOnClickListener(new HanYuListener(this));

		/**
		 * 拼音选项
		 */
		pinyin1 = (TextView) findViewById(R.id.tv_py1);
		pinyin1.setOnClickListener(new ReadingClickListener(this));
		pinyin2 = (TextView) findViewById(R.id.tv_py2);
		pinyin2.setOnClickListener(new ReadingClickListener(this));
		pinyin3 = (TextView) findViewById(R.id.tv_py3);
		pinyin3.setOnClickListener(new ReadingClickListener(this));
		pinyin4 = (TextView) findViewById(R.id.tv_py4);
		pinyin4.setOnClickListener(new ReadingClickListener(this));
		pinyin5 = (TextView) findViewById(R.id.tv_py5);
		pinyin5.setOnClickListener(new ReadingClickListener(this));
		pinyin6 = (TextView) findViewById(R.id.tv_py6);
		pinyin6.setOnClickListener(new ReadingClickListener(this));
		pinyin7 = (TextView) findViewById(R.id.tv_py7);
		pinyin7.setOnClickListener(new ReadingClickListener(this));
		pinyin8 = (TextView) findViewById(R.id.tv_py8);
		pinyin8.setOnClickListener(new ReadingClickListener(this));

		phrase1 = (TextView) findViewById(R.id.tv_zy1);
		phrase1.setOnClickListener(new ReadingClickListener(this));
		phrase2 = (TextView) findViewById(R.id.tv_zy2);
		phrase2.setOnClickListener(new ReadingClickListener(this));
		phrase3 = (TextView) findViewById(R.id.tv_zy3);
		phrase3.setOnClickListener(new ReadingClickListener(this));
		phrase4 = (TextView) findViewById(R.id.tv_zy4);
		phrase4.setOnClickListener(new ReadingClickListener(this));
		phrase5 = (TextView) findViewById(R.id.tv_zy5);
		phrase5.setOnClickListener(new ReadingClickListener(this));
		phrase6 = (TextView) findViewById(R.id.tv_zy6);
		phrase6.setOnClickListener(new ReadingClickListener(this));
		phrase7 = (TextView) findViewById(R.id.tv_zy7);
		phrase7.setOnClickListener(new ReadingClickListener(this));
		phrase8 = (TextView) findViewById(R.id.tv_zy8);
		phrase8.setOnClickListener(new ReadingClickListener(this));

		characterView = (TextView) findViewById(R.id.tv_zi);
		radicalView = (TextView) findViewById(R.id.tv_bs);
		strokeView = (TextView) findViewById(R.id.tv_bh);
		wubiView = (TextView) findViewById(R.id.tv_wb);
		titleView = (TextView) findViewById(R.id.tv_title_basic);
		outputView = (MyTxtView) findViewById(R.id.tv_out_basic);

		// These two settings are applied again in onResume, so changes made to AppConfig on other
		// screens show up when the user comes back.
		outputView.setTextSize(AppConfig.fontSize);
		outputView.setTextColor(AppConfig.fontColor);

		characterView.setOnClickListener(new CharacterClickListener(this));

		titleView = (TextView) findViewById(R.id.tv_title_basic);
		ImageView back = (ImageView) findViewById(R.id.basic_back);
		back.setOnClickListener(new BackClickListener(this));

		ImageView backCopy = (ImageView) findViewById(R.id.basic_copy);
		backCopy.setOnClickListener(new CopyClickListener(this));

		ImageView backSend = (ImageView) findViewById(R.id.basic_send);
		backSend.setOnClickListener(new SendClickListener(this));

		ImageView report = (ImageView) findViewById(R.id.basic_report);
		report.setOnClickListener(new ReportClickListener(this));

		// The load starts last, after every view field has been assigned and every listener set.
		new LoadCharTask(this).execute(new String[] { idText });

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			result = true;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 背景颜色
		backgroundLayout.setBackgroundColor(AppConfig.backgroundColor);
		outputView.setTextColor(AppConfig.fontColor);

		outputView.setTextSize(AppConfig.fontSize);
	}

}
