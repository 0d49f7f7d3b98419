package hugh.android.app.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

final class AboutBackListener implements View.OnClickListener {
	final AboutMe activity;

	AboutBackListener(AboutMe activity) {
		this.activity = activity;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
