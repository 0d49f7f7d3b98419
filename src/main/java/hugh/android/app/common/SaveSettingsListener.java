package hugh.android.app.common;

import android.view.View;

final class SaveSettingsListener implements View.OnClickListener {
	final SetActivity activity;
	SaveSettingsListener(SetActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		AppConfig.fontColor = SetActivity.textColor;
		AppConfig.fontSize = SetActivity.fontSize ;
		AppConfig.backgroundColor = SetActivity.backgroundColor;
		AppConfig.traditionalChinese = SetActivity.convertEnabled;
		AppConfig.autoRun = SetActivity.autoEnabled;
		AppConfig.save(activity.context3);
		activity.finish();
	}
}
