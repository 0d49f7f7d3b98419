package hugh.android.app.common;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import hugh.gfddtrum.daquan.R;

final class ResetClickListener implements View.OnClickListener {
	final SetActivity activity;
	private final TextView tv_title;
	private final SeekBar sb_fonts;
	private final TextView tv_test;
	ResetClickListener(SetActivity activity,TextView tv_title,SeekBar sb_fonts,TextView tv_test){
		this.activity=activity;
		this.tv_title=tv_title;
		this.sb_fonts=sb_fonts;
		this.tv_test=tv_test;
	}
	@Override
	public final void onClick(View v) {
		SetActivity.textColor = (0xff000000);
		SetActivity.fontSize = (16);
		SetActivity.backgroundColor = (0xfffcd285);
		tv_title.setText(activity.context3.getString(R.string.font_size)
				+ "[" + SetActivity.fontSize + "]");
		// Mirrors onCreate: progress is the size, 16, minus lineSpacing.
		sb_fonts.setProgress(16-AppConfig.lineSpacing);
		tv_test.setTextSize(SetActivity.fontSize);
		tv_test.setTextColor(SetActivity.textColor);
		activity.root.setBackgroundColor(SetActivity.backgroundColor);
	}
}
