package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Random;

/**
 * Picks the rations of the current configuration of a config center. The first call of a round
 * returns the extra.adFirst type's ration, else a pick by weight; later calls of the round step
 * through the rest by ascending priority, and null means the round is used up. With improveClick
 * the type shown last in the previous round goes to the end of the next.
 */
public final class RationManager {
	private final AdsmogoConfigCenter configCenter;
	private ArrayList<Ration> rations = null;
	private int firstAdType = -1;
	private int lastPriority = -1;
	private Ration lastRation = null;
	private int typeCount = 0;
	private int lastShownType = -1;
	private int lastShownPriority = -1;
	private boolean improveClick = false;
	private int lastType = -1;
	private final IdentityHashMap<Ration, Integer> originalPriorities = new IdentityHashMap<Ration, Integer>();

	public RationManager(AdsmogoConfigCenter configCenter) {
		this.configCenter = configCenter;
		loadConfig();
	}

	private static int countTypes(ArrayList<Ration> rations) {
		HashMap<Integer, Integer> allTypes = new HashMap<Integer, Integer>();
		for (Ration r : rations) {
			allTypes.put(r.type, r.type);
		}
		return allTypes.size();
	}

	private static Ration pickByWeight(ArrayList<Ration> candidates, double totalWeight) {
		double dart = new Random().nextDouble() * totalWeight;
		double weight = 0;
		L.d_developer("AdsMOGO SDK", "rotate by Weight, dart is <" + dart + "> of <" + totalWeight + ">");
		for (Ration r : candidates) {
			weight += r.weight;
			if (weight > dart) {
				return r;
			}
		}
		return candidates.get(candidates.size() - 1);
	}

	private static Ration pickByPriority(ArrayList<Ration> candidates, int curPriority) {
		L.d_developer("AdsMOGO SDK", "rotate by Priority, curPriority is:" + curPriority);
		for (Ration r : candidates) {
			if (r.priority > curPriority) {
				return r;
			}
		}
		return null;
	}

	/**
	 * Takes the rations and settings of the config center's current configuration.
	 */
	private void loadConfig() {
		AdsmogoConfigData data = configCenter == null || configCenter.adsMogoConfigDataList == null ? null
				: configCenter.adsMogoConfigDataList.getCurConfigData();
		if (data != null && data.getRations() != null) {
			rations = data.getRations();
			Extra extra = data.getExtra();
			if (extra != null) {
				firstAdType = extra.adFirst;
				improveClick = extra.improveClick == 1;
			}
			typeCount = countTypes(rations);
		}
	}

	public synchronized Ration nextRation(boolean isFirst) {
		if (isFirst) {
			for (Ration r : originalPriorities.keySet()) {
				r.priority = originalPriorities.get(r);
			}
			originalPriorities.clear();
			loadConfig();
			lastShownType = -1;
			lastShownPriority = -1;
			lastPriority = -1;
			if (improveClick && lastRation != null) {
				lastType = lastRation.type;
			}
		}
		if (rations == null) {
			return null;
		}
		ArrayList<Ration> candidates = new ArrayList<Ration>();
		ArrayList<Ration> deferred = new ArrayList<Ration>();
		Ration firstAdRation = null;
		double totalWeight = 0;
		for (Ration r : rations) {
			if (r.type == firstAdType) {
				firstAdRation = r;
			} else if (isFirst || !(lastShownType == r.type && lastShownPriority == r.priority)) {
				if (lastType == r.type && rations.size() != 1 && typeCount != 1) {
					deferred.add(r);
				} else {
					candidates.add(r);
					totalWeight += r.weight;
				}
			}
		}
		// Deferred rations follow the others, with priorities after the last candidate's.
		int priority = candidates.isEmpty() ? 0 : candidates.get(candidates.size() - 1).priority;
		for (Ration r : deferred) {
			if (!originalPriorities.containsKey(r)) {
				originalPriorities.put(r, r.priority);
			}
			r.priority = ++priority;
			candidates.add(r);
		}
		Ration ration;
		if (isFirst && firstAdRation != null) {
			ration = firstAdRation;
		} else if (totalWeight > 0 && (isFirst || firstAdRation != null && lastRation != null
				&& lastRation.type == firstAdRation.type)) {
			// A round's first pick, or the pick after the adFirst ration, goes by weight.
			ration = pickByWeight(candidates, totalWeight);
			lastShownType = ration.type;
			lastShownPriority = ration.priority;
		} else {
			ration = pickByPriority(candidates, lastPriority);
			if (ration != null) {
				lastPriority = ration.priority;
			}
		}
		if (ration != null) {
			lastRation = ration;
		}
		return ration;
	}

	public boolean hasValidRations() {
		return rations != null && rations.size() > 0;
	}
}
