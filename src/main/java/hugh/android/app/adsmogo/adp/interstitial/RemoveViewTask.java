/*
 * Runnable posted after a failed request that detaches the failed ad's view container from the
 * core's layout on the handler thread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.ViewGroup;

import hugh.android.app.adsmogo.util.L;

final class RemoveViewTask implements Runnable
{

    private ViewGroup container;
    private S2sAdapterCore core;

    public RemoveViewTask(S2sAdapterCore core, ViewGroup viewgroup)
    {
    	this.core = core;
        container = viewgroup;
    }

    @Override
    public final void run()
    {
        // Nothing is removed when the layout or the container is null.
        if(core.layout == null || core.layout == null || container == null)
        {
            return;
        } else
        {
            L.i("AdsMOGO SDK", (new StringBuilder("RemoveAdView>")).append(container).toString());
            core.layout.removeView(container);
            return;
        }
    }
}
