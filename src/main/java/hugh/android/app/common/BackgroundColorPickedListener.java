package hugh.android.app.common;

import yuku.ambilwarna.h;

final class BackgroundColorPickedListener implements h {
	final BackgroundLongClickListener parent;
	BackgroundColorPickedListener(BackgroundLongClickListener parent){
		this.parent=parent;
	}
	@Override
	public final void a(int color) {
		SetActivity.backgroundColor = color;
		parent.activity.root
				.setBackgroundColor(SetActivity.backgroundColor);
	}
}
