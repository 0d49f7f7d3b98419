package hugh.android.app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import hugh.gfddtrum.daquan.R;

/**
 * Base activity that reports pause and resume to MobclickAgent and closes with the slide-out-top
 * animation.
 */
public class MyActivity extends Activity {
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	public void finish() {
		super.finish();
		// Must come right after super.finish() so it applies to this exit.
		overridePendingTransition(R.anim.hold, R.anim.slide_out_top);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}
}
