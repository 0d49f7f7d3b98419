package hugh.android.app.adsmogo.display;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Translucent full-screen dialog window used by {@link ShowFullScreenDialog}.
 */
final class FullScreenDialogWindow extends Dialog {
    
    private ShowFullScreenDialog owner;
    
    /**
     * Instantiates a new dialog window.
     * 
     * @param currentContext
     *            the current context
     */
    FullScreenDialogWindow(ShowFullScreenDialog owner, Context currentContext) {
        // A translucent, title-less, full-screen theme, so the activity shows through around the
        // dialog content.
        super(currentContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.owner = owner;
    }
    
    protected final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The orientation is stored before resetDialogSize. OrientationListener then compares
        // against the orientation the dialog was sized for.
        owner.currentOrientation = owner.context.getResources().getConfiguration().orientation; 
        owner.resetDialogSize();
    }

}
