/*
 * Displays a text entry handed over in the launching intent: the "detail" extra fills the body and
 * the "title" extra is appended to a fixed label in the header. The back, copy and send icons and
 * a tap on the title each get their own listener bound to this activity, and the shared AppConfig
 * font and color settings are read again on every resume.
 */
package hugh.android.app.zidian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.MyActivity;
import hugh.android.app.common.MyTxtView;
import hugh.android.app.common.AppConfig;
import hugh.gfddtrum.daquan.R;

public class Detail extends MyActivity {

	LinearLayout rootLayout;

	Context context;
	MyTxtView contentView;

	String detailText="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		context=this;

		rootLayout=(LinearLayout) findViewById(R.id.ll_bg);
		contentView=(MyTxtView) findViewById(R.id.detail);

		TextView titleView=(TextView) findViewById(R.id.detail_tv_title);

		Intent intent=getIntent();
		String detailText=intent.getStringExtra("detail");
		String ziString=intent.getStringExtra("title");

		titleView.setText(getString(R.string.getdetail)+":"+ziString);

		ImageView backView=(ImageView) findViewById(R.id.detail_back);
		ImageView copyView=(ImageView) findViewById(R.id.detail_copy);
		ImageView sendView=(ImageView) findViewById(R.id.detail_send);

		backView.setOnClickListener(new DetailCloseClickListener(this));
		copyView.setOnClickListener(new DetailCopyClickListener(this));
		sendView.setOnClickListener(new DetailSaveClickListener(this));

		// Size and color are set here and again in onResume, which runs right after onCreate;
		// onResume also sets the background, so a settings change made on another screen shows on
		// return.
		contentView.setTextSize(AppConfig.fontSize);
		contentView.setTextColor(AppConfig.fontColor);
		contentView.setText(detailText);

		titleView.setOnClickListener(new DetailFinishClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		rootLayout.setBackgroundColor(AppConfig.backgroundColor);
		contentView.setTextColor(AppConfig.fontColor);
		contentView.setTextSize(AppConfig.fontSize);
	}

}
