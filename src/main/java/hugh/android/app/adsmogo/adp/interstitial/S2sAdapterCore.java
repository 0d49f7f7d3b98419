/*
 * Runs one nested adapter request for a server-to-server interstitial and reports the outcome to
 * the owning AdsmogoS2sAdapter. buildAndRequestAdapter builds an adapter, stores it weakly under
 * its toString() as pendingKey and starts it. A success promotes pendingKey to currentKey and
 * calls handleRequestResult. A failure posts view removal, adapter cleanup and a reset of the
 * owner to the config's handler.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.listener.AdsmogoListener;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class S2sAdapterCore extends AdsmogoCore {
	private AdsmogoS2sAdapter s2sAdapter;

	public S2sAdapterCore(AdsmogoS2sAdapter s2sAdapter,
			AdsmogoLayout adsmogoLayout) {
		super(adsmogoLayout);
		this.s2sAdapter = s2sAdapter;
	}

	public final AdsCount getAdsCount() {
		return this.adsCount;
	}

	@Override
	protected final void buildAndRequestAdapter(Ration ration) {
		L.i("AdsMOGO SDK", "s2s bulidAndRequestAdapter");
		// Created lazily from the config's activity on the first request.
		if (adsCount == null) {
			adsCount = new AdsCount(configInterface.activityReference.get());
		}
		AdsmogoAdapter adapter = AdapterHelper.createAdapter(configInterface, ration, true);
		if (adapter != null) {
			L.i("AdsMOGO SDK", String.format(
					"s2s request sdkad info: \nkey: %s\ntype: %s", ration.key, Integer.valueOf(ration.type)));
			// Records the type shifted by 2000 as a path-like key and value; for example, type 5
			// gives "/2005".
			adsCount.getNidAndType().put("/" + (ration.type + 2000), "/" + (ration.type + 2000));
			if(adapterMap != null && adapterMap.size() > 0) {
				// finish the most recently added adapter before starting a new one
				Iterator<String> it = adapterMap.keySet().iterator();
				String key = null;
				while(it.hasNext()){
					key = it.next();
				}
				if(!TextUtils.isEmpty(key)) {
					AdsmogoAdapter adapterTemp = adapterMap.get(key).get();
					if(adapterTemp != null) {
                        adapterTemp.finish();
                    }
				}
			}
			// toString() serves as the adapter's map key. The key stays pending until a success
			// promotes it to currentKey.
			this.pendingKey = adapter.toString();
			WeakReference<AdsmogoAdapter> adapterReference = new WeakReference<AdsmogoAdapter>(adapter);
			if (adapterMap != null) {
				adapterMap.put(pendingKey, adapterReference);
			}
			adapter.setAdsmogoCoreListener(this);
			adapter.setAdsmogoCore(this);
			adapter.handle();
			return;
		}
		// No adapter could be built, so pendingKey is cleared and the failure path runs with no
		// view to remove.
		this.pendingKey = null;
		requestAdFail(null);
	}

	@Override
	public final void requestAdSuccess(ViewGroup viewGroup, int type) {
		s2sAdapter.isRequested = false;
		currentKey = pendingKey;
		// The owner's ration type gets the same 2000 offset, so 5 becomes 2005.
		s2sAdapter.getRation().type = type + 2000;
		s2sAdapter.handleRequestResult(true, viewGroup, true);
	}

    @Override
    public final void requestAdFail(ViewGroup viewGroup) {
        L.i("AdsMOGO SDK", "S2sAdapterCore (requestAdFail)");
        if (viewGroup != null && configInterface != null) {
            configInterface.handler.post(new RemoveViewTask(this, viewGroup));
        }
        // The pending entry is dropped from the map, and with no matching entry the reference is
        // null, which AdapterCleanupTask tolerates. The tasks are posted in order, so cleanup runs
        // before the owner is reset.
        WeakReference<AdsmogoAdapter> adapterReference = this.adapterMap.remove(this.pendingKey);
        if (configInterface != null) {
            configInterface.handler.post(new AdapterCleanupTask(adapterReference));
            configInterface.handler.post(new S2sAdapterResetTask(s2sAdapter));
        }
    }

	@Override
	public final void requestAdSuccess(ViewGroup viewGroup, int type, int width, int height) {
		s2sAdapter.isRequested = false;	
		currentKey = pendingKey;
		s2sAdapter.getRation().type = type + 2000;
		s2sAdapter.handleRequestResult(true, viewGroup, width, height);
	}

	/**
	 * Returns null when nothing was promoted or the weak reference has been cleared.
	 * removeCurrentAdapter does the same lookup but also drops the entry.
	 */
	public final AdsmogoAdapter getCurrentAdapter() {
		if(!TextUtils.isEmpty(currentKey) && adapterMap != null) {
			return adapterMap.get(currentKey).get();
		} else {
			return null;
		}
	}

	public final AdsmogoAdapter removeCurrentAdapter() {
		if(!TextUtils.isEmpty(currentKey) && adapterMap != null) {
			return adapterMap.remove(currentKey).get();
		} else {
			return null;
		}
	}

	@Override
	public final void countClick(Ration ration) {
		L.e("AdsMOGO SDK", "内部   countClick");
		super.countClick(s2sAdapter.getRation());
	}

	/**
	 * This and the following overrides are empty, and getAdsmogoListener returns null, so
	 * rotation, lifecycle and listener calls on this core have no effect.
	 */
	@Override
	public final void setAdsmogoListener(AdsmogoListener l) {
		
	}

	@Override
	public final void adwoPuseRotate() {
		
	}

	@Override
	public final void startRotate(boolean flag) {
		
	}

	@Override
	public final void pauseCore() {
		
	}

	@Override
	public final void destroyCore() {
		
	}

	@Override
	public final void resumeCore() {
		
	}

	@Override
	public final AdsmogoListener getAdsmogoListener() {
		return null;
	}

}
