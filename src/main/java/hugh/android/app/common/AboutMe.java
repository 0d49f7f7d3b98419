package hugh.android.app.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import hugh.gfddtrum.daquan.R;

/**
 * Info screen listing the sibling dictionary apps as tappable links. Both the on-screen back
 * button and system back just finish, which plays MyActivity's slide-out animation.
 */
public class AboutMe extends MyActivity{
	Context context2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		context2=this;
		((Button)findViewById(R.id.btn_p)).setOnClickListener(new AboutBackListener(this));
		((Button)findViewById(R.id.button3)).setOnClickListener(new AboutMeActionListener(this));
		((Button)findViewById(R.id.button2)).setOnClickListener(new AboutMeWebsiteListener(this));
		
		TextView tv=(TextView)findViewById(R.id.tv_allapp);
		// Each entry is one bold link per line, with the app name from string resources wrapped in
		// 『』 brackets.
		String myid="<b> <a href=\"http://www.dictapps.example/?p=238\">『"+getString(R.string.app_zidianadd)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=101\">『"+getString(R.string.app_chengyu)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=107\">『"+getString(R.string.app_cidian)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=6\">『"+getString(R.string.app_zidian)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=112\">『"+getString(R.string.app_shige)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=118\">『"+getString(R.string.app_guhanyu)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=110\">『"+getString(R.string.app_mengxue)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=11\">『"+getString(R.string.app_shuowen)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=105\">『"+getString(R.string.app_gushi)+"』</a> </b><br>";
		myid+="<b> <a href=\"http://www.dictapps.example/?p=245\">『"+getString(R.string.app_miyu)+"』</a> </b><br>";
		myid+="<br><b>关注示例微信→<br>『example-wx』</b><br>";
		tv.setText(Html.fromHtml(myid));
		// Without LinkMovementMethod the anchors render styled but tapping them does nothing.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	public void onBackPressed(){
		finish();
	}
}
