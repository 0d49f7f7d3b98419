package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;

import yuku.ambilwarna.a_2;

final class TextColorClickListener implements View.OnClickListener {
	final SetActivity activity;
	private final TextView tv_test;
	TextColorClickListener(SetActivity activity,TextView tv_test) {
		this.activity = activity;
		this.tv_test=tv_test;
	}
	@Override
	public final void onClick(View v) {
		// Opens with the staged text color; the result comes back through TextColorPickedListener.
		a_2 dialog = new a_2(
				activity.context3, SetActivity.textColor,
				new TextColorPickedListener(this,tv_test));
		dialog.c();
	}
}
