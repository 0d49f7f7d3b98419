package hugh.android.app.adsmogo.display;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.util.L;

/**
 * A share item of the popup: the icon dims while pressed; the release shares the popup's link with
 * the item's app (1 the browser opens it, 2 a text message, 3 an e-mail) and closes the popup.
 */
final class AppItemTouchListener implements View.OnTouchListener {
	private SharePopup popup;
	private Drawable icon;

	AppItemTouchListener(SharePopup popup, Drawable icon) {
		this.popup = popup;
		this.icon = icon;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			icon.setAlpha(128);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			icon.setAlpha(255);
			Intent intent;
			switch (v.getId()) {
			case 1:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(popup.shareTarget));
				intent.setPackage("com.android.browser");
				break;
			case 2:
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				intent.putExtra("sms_body", popup.shareTarget);
				intent.setPackage("com.android.mms");
				break;
			default:
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, popup.shareTarget);
				intent.setPackage("com.android.email");
				break;
			}
			try {
				popup.activity.startActivity(intent);
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "share", e);
			}
			popup.dismissWithAnimation();
		}
		return true;
	}
}
