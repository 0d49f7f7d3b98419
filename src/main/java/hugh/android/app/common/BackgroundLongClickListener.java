package hugh.android.app.common;

import android.view.View;

import yuku.ambilwarna.a_2;

final class BackgroundLongClickListener implements	View.OnLongClickListener {
	final SetActivity activity;
	BackgroundLongClickListener(SetActivity activity){
		this.activity=activity;
	}
	@Override
	public final boolean onLongClick(View v) {
		a_2 dialog = new a_2(
				activity.context3, SetActivity.backgroundColor,
				new BackgroundColorPickedListener(this));
		dialog.c();
		return true;
	}
}
