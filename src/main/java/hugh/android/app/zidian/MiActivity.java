/*
 * Shows the character passed as the "zi" extra in a single text view, using a font file looked up
 * through SearchUtil when a path comes back.
 */
package hugh.android.app.zidian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import hugh.android.app.common.SearchUtil;
import hugh.gfddtrum.daquan.R;

public class MiActivity extends Activity {

	TextView ziView;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.mi);

		LinearLayout rootLayout=(LinearLayout) findViewById(R.id.ll_bg);
		// The fixed background color here ignores AppConfig.backgroundColor, unlike the other
		// screens.
		rootLayout.setBackgroundColor(0xfffcd285);

		ziView=(TextView) findViewById(R.id.tv_zi);
		Intent intent=getIntent();
		String str=intent.getStringExtra("zi");

		String fontName="/hugh.android/font/mi.ttf";
		String fontPath=SearchUtil.findDatabaseFile(fontName);
		SearchUtil.emptyHook();
		Typeface tf=null;
		// With a null path the view keeps its default typeface.
		if(fontPath!=null){
			tf=Typeface.createFromFile(fontPath);
			ziView.setTypeface(tf);
		}

		ziView.setText(str);

	}
}
