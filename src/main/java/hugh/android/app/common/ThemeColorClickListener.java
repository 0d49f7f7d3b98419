package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;

import hugh.gfddtrum.daquan.R;

/**
 * Applies one of five preset color pairs. Each swatch id maps to a db_* background resource and a
 * df_* text resource.
 */
final class ThemeColorClickListener implements View.OnClickListener {
	final SetActivity activity;
	private final TextView tv_test;
	ThemeColorClickListener(SetActivity activity,TextView tv_test){
		this.activity=activity;
		this.tv_test=tv_test;
	}
	@Override
	public final void onClick(View v) {
		// Ids other than the five swatches change nothing. Both colors are only staged, with
		// previews on the root layout and the sample text.
		switch (v.getId()) {
		case R.id.set_d_black:
			SetActivity.backgroundColor = activity.getResources().getColor(
					R.color.db_black);
			activity.root
					.setBackgroundColor(SetActivity.backgroundColor);
			SetActivity.textColor = activity.getResources().getColor(
					R.color.df_black);
			tv_test.setTextColor(SetActivity.textColor);
			break;
		case R.id.set_d_grey:
			SetActivity.backgroundColor = activity.getResources().getColor(
					R.color.db_grey);
			activity.root
					.setBackgroundColor(SetActivity.backgroundColor);
			SetActivity.textColor = activity.getResources().getColor(
					R.color.df_grey);
			tv_test.setTextColor(SetActivity.textColor);
			break;
		case R.id.set_d_blue:
			SetActivity.backgroundColor = activity.getResources().getColor(
					R.color.db_blue);
			activity.root
					.setBackgroundColor(SetActivity.backgroundColor);
			SetActivity.textColor = activity.getResources().getColor(
					R.color.df_blue);
			tv_test.setTextColor(SetActivity.textColor);
			break;
		case R.id.set_d_pink:
			SetActivity.backgroundColor = activity.getResources().getColor(
					R.color.db_pink);
			activity.root
					.setBackgroundColor(SetActivity.backgroundColor);
			SetActivity.textColor = activity.getResources().getColor(
					R.color.df_pink);
			tv_test.setTextColor(SetActivity.textColor);
			break;
		case R.id.set_d_green:
			SetActivity.backgroundColor = activity.getResources().getColor(
					R.color.db_green);
			activity.root
					.setBackgroundColor(SetActivity.backgroundColor);
			SetActivity.textColor = activity.getResources().getColor(
					R.color.df_green);
			tv_test.setTextColor(SetActivity.textColor);
			break;
		}
	}
}
