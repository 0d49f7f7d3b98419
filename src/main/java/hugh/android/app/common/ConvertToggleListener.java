package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

final class ConvertToggleListener implements View.OnClickListener {
	final SetActivity activity;
	private final ToggleButton toggle_st;
	private final TextView tv_test;
	private final TextView tv_st_tip;

	ConvertToggleListener(SetActivity activity, ToggleButton toggle_st,
			TextView tv_test, TextView tv_st_tip) {
		this.activity = activity;
		this.toggle_st = toggle_st;
		this.tv_test = tv_test;
		this.tv_st_tip = tv_st_tip;
	}

	@Override
	public final void onClick(View v) {
		if (toggle_st.isChecked()) {
			SetActivity.convertEnabled = true;
			tv_test.setText(PinyinConverter.toPinyin(tv_test.getText()
					.toString()));
			tv_st_tip.setVisibility(View.VISIBLE);
		} else {
			SetActivity.convertEnabled = false;
			tv_test.setText(PinyinConverter.toZhuyin(tv_test.getText()
					.toString()));
			toggle_st.setChecked(false);
			tv_st_tip.setVisibility(View.GONE);
		}
	}
}
