package hugh.android.app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hugh.android.app.zidian.ZiDianDatabase;
import hugh.gfddtrum.daquan.R;

/**
 * Dialog-style activity that shows the lookup for the single character passed in the "zi" extra.
 */
public class CustomDialogActivity extends Activity {
	TextView titleView;
	TextView contentView;
	ImageView closeView;
	static ZiDianDatabase dictHelper;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.custom_dialog_activity);
		titleView=(TextView)findViewById(R.id.tv_title_customdialog);
		closeView=(ImageView)findViewById(R.id.iv_close_customdialog);
		closeView.setOnClickListener(new CloseDialogListener(this));
		((LinearLayout)findViewById(R.id.ll_bg)).setBackgroundColor(AppConfig.backgroundColor);
		contentView=(TextView)findViewById(R.id.tv_customdialog);
		contentView.setTextColor(AppConfig.fontColor);
		contentView.setTextSize(AppConfig.fontSize);
		// Static, so it is replaced on every create and shared by all instances.
		dictHelper = new ZiDianDatabase(this);
		if (!ZiDianDatabase.isDatabaseOpen())
			ZiDianDatabase.openDatabase();
		// The "zi" extra is required; trim() throws if it is absent.
		String w=getIntent().getStringExtra("zi").trim();
		// Multi-character input is cut to its first character in U+4E00–U+9FA5, so "a好b" becomes
		// "好". If no character matches, w is left whole.
		if(w.length()>1){
			for(int ii=0;ii<w.length();ii++){
				String cha=w.substring(ii,ii+1);
				if(cha.matches("[\u4e00-\u9fa5]*")){
					w=w.substring(ii,ii+1);
					break;
				}
			}
		}
		new ZiLookupTask(this,(byte)0).execute(new String[] { w });
	}
}
