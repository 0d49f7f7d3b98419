/*
 * Button listener for the JavaScript alert dialog; a press confirms the held JsResult so the
 * waiting page script resumes.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener implements DialogInterface.OnClickListener{
	private JsResult result;
	JsAlertOkListener(JsResult result){
		this.result = result;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
