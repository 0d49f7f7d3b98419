/*
 * Runnable that tears down a weakly held adapter after a failed request, so that the teardown runs
 * on the handler's thread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;

import java.lang.ref.WeakReference;

final class AdapterCleanupTask implements Runnable
{
    private WeakReference adapterReference;

    AdapterCleanupTask(WeakReference weakreference)
    {
        adapterReference = weakreference;
    }

    @Override
    public final void run()
    {
        // A null reference is accepted. Clearing it after finish and clearCache makes any later
        // run of this task do nothing.
        if(adapterReference != null)
        {
            AdsmogoAdapter adsmogoadapter = (AdsmogoAdapter)adapterReference.get();
            if(adsmogoadapter != null)
            {
                adsmogoadapter.finish();
                adsmogoadapter.clearCache();
            }
            adapterReference.clear();
        }
    }
}
