package hugh.android.app.common;

import android.widget.TextView;

import yuku.ambilwarna.h;

final class TextColorPickedListener implements h {
	final TextColorClickListener parent;
	private final TextView tv_test;
	TextColorPickedListener(TextColorClickListener l,TextView tv_test){
		this.parent=l;
		this.tv_test=tv_test;
	}
	@Override
	public final void a(int color) {
		SetActivity.textColor = color;
		tv_test.setTextColor(SetActivity.textColor);
	}
}
