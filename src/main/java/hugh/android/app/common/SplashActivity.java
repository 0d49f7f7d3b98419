package hugh.android.app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import hugh.gfddtrum.daquan.R;

import extension.loader.ExtensionLoader;

public class SplashActivity extends Activity {
	Context context;
	private static Boolean started = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		context=this;
		// The load result is recorded under "LC": "S!" on success, or "F:" plus the message on
		// failure. The splash goes on either way.
		try{
		AppConfig.load(context);
		AppConfig.settingsMap.put("LC", "S!");
		}catch(Exception e){
		AppConfig.settingsMap.put("LC", "F:"+e.getMessage());	
		}
		// Waits one second, then opens ZiDian and finishes this screen.
		new SplashTask(this, (byte) 0).execute(new Void[0]);
		ExtensionLoader.attach(this);
	}
}
