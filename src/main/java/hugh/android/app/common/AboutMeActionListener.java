/*
 * Click handler that asks Notifier to send a feedback email, using the context2 field of the
 * AboutMe activity it was built with.
 */
package hugh.android.app.common;

import android.view.View;

final class AboutMeActionListener implements View.OnClickListener {
	final AboutMe aboutMe;

	AboutMeActionListener(AboutMe activity) {
		this.aboutMe = activity;
	}

	@Override
	public final void onClick(View v) {

		Notifier.sendFeedbackEmail(aboutMe.context2);
	}

}
