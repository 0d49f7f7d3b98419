package hugh.android.app.common;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import hugh.gfddtrum.daquan.R;

/**
 * Settings screen. Edits are staged in the static fields and reach AppConfig only through the save
 * button. Close and back discard them.
 */
public class SetActivity extends MyActivity {
	LinearLayout root;
	/**
	 * These defaults are repeated in ResetClickListener; keep both in sync.
	 */
	static int textColor = 0xff000000;
	static int backgroundColor = 0xfffcd285;
	static int fontSize = 16;
	static boolean convertEnabled = true;
	static boolean autoEnabled = true;
	Context context3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setdialog);
		context3 = this;
		// Staged values are reloaded from AppConfig on every create, so unsaved edits from an
		// earlier visit do not carry over.
		textColor = AppConfig.fontColor;
		backgroundColor = AppConfig.backgroundColor;
		fontSize = AppConfig.fontSize;
		root = (LinearLayout) findViewById(R.id.ll_set);
		root.setBackgroundColor(AppConfig.backgroundColor);

		convertEnabled = AppConfig.traditionalChinese;
		autoEnabled = AppConfig.autoRun;
		TextView fontSizeTitle = (TextView) findViewById(R.id.tv_fontsize);
		SeekBar sb_fonts = (SeekBar) findViewById(R.id.sb_fontsize);
		ToggleButton toggle_st = (ToggleButton) findViewById(R.id.tb_st);
		ToggleButton toggle_auto = (ToggleButton) findViewById(R.id.tb_auto);
		TextView tv_test = (TextView) findViewById(R.id.tv_sample);
		TextView tv_st_tip = (TextView) findViewById(R.id.tv_tipst);
		// 初始化
		fontSizeTitle.setText(getString(R.string.font_size) + "["
				+ AppConfig.fontSize + "]");
		tv_test.setTextSize(AppConfig.fontSize);
		tv_test.setTextColor(AppConfig.fontColor);
		// The seek bar holds fontSize minus lineSpacing. If lineSpacing were 10, a size of 16
		// would give progress 6.
		sb_fonts.setProgress(AppConfig.fontSize - AppConfig.lineSpacing);
		sb_fonts.setOnSeekBarChangeListener(new FontSizeChangeListener(this,
				tv_test, fontSizeTitle));
		// 初始化转换
		if (convertEnabled == true) {
			toggle_st.setChecked(true);
			tv_test.setText(PinyinConverter.toPinyin(tv_test.getText()
					.toString()));
			tv_st_tip.setVisibility(View.VISIBLE);
		} else {
			toggle_st.setChecked(false);
			tv_test.setText(PinyinConverter.toZhuyin(tv_test.getText()
					.toString()));
			tv_st_tip.setVisibility(View.GONE);
		}
		toggle_st.setOnClickListener(new ConvertToggleListener(this, toggle_st,
				tv_test, tv_st_tip));
		// 自动模式设置
		if (autoEnabled == true) {
			toggle_auto.setChecked(true);
		} else {
			toggle_auto.setChecked(false);
		}
		toggle_auto.setOnClickListener(new AutoToggleListener(this, toggle_auto));
		tv_test.setOnClickListener(new TextColorClickListener(this, tv_test));
		tv_test.setOnLongClickListener(new BackgroundLongClickListener(this));
		Button save = (Button) findViewById(R.id.btn_p);
		Button exit = (Button) findViewById(R.id.button2);
		Button reset = (Button) findViewById(R.id.button3);
		save.setOnClickListener(new SaveSettingsListener(this));
		exit.setOnClickListener(new CloseClickListener(this));
		reset.setOnClickListener(new ResetClickListener(this, fontSizeTitle,
				sb_fonts, tv_test));
		// One listener serves all five theme swatches and tells them apart by view id.
		ThemeColorClickListener themeClickListener = new ThemeColorClickListener(
				this, tv_test);
		((TextView) findViewById(R.id.set_d_black))
				.setOnClickListener(themeClickListener);
		((TextView) findViewById(R.id.set_d_grey))
				.setOnClickListener(themeClickListener);
		((TextView) findViewById(R.id.set_d_blue))
				.setOnClickListener(themeClickListener);
		((TextView) findViewById(R.id.set_d_pink))
				.setOnClickListener(themeClickListener);
		((TextView) findViewById(R.id.set_d_green))
				.setOnClickListener(themeClickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, and it finishes without saving. Key repeats return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
