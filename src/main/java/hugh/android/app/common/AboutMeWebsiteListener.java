/*
 * Click handler that opens the app's fixed website address in a browser through Notifier, using
 * the context2 field of the AboutMe activity it was built with.
 */
package hugh.android.app.common;

import android.view.View;

final class AboutMeWebsiteListener implements View.OnClickListener {
    final AboutMe aboutMe;

    AboutMeWebsiteListener(AboutMe activity) {
        this.aboutMe = activity;
    }

    @Override
    public final void onClick(View v) {

        Notifier.openBrowser(aboutMe.context2, "http://www.app-site.example");
    }
}
