/*
 * Chooses which ad network ration to try next from the config's list. A call with isFirst reloads
 * the config, clears the history and returns the ration of the configured first type, or else one
 * picked by weight. Later calls in the same request take the first candidate in list order whose
 * priority exceeds the last one picked by priority. When improveClick is on, rations sharing the
 * type of the last ration picked before the new request are moved to the end with renumbered
 * priorities.
 */
package hugh.android.app.adsmogo.natives.rotation;

import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.model.Extra;
import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class RationManager {
	private ArrayList<Ration> rations = null;
	/**
	 * Ration type from the config's extra that is served first on each new request; -1 when there
	 * is no extra.
	 */
	private int firstAdType = -1;
	/**
	 * Priority of the last ration chosen by priority; reset to -1 per request so any priority
	 * above it qualifies.
	 */
	private int lastPriority = -1;
	private Ration lastRation = null;
	private int typeCount = 0;
	/**
	 * Together with lastShownPriority, records the ration picked by weight; that type and priority
	 * pair is skipped on later non-first calls.
	 */
	private int lastShownType = -1;
	private int lastShownPriority = -1;
	private boolean improveClick = false;
	/**
	 * Type whose rations are demoted to the end; left at -1 by loadConfig unless improveClick sets
	 * it.
	 */
	private int lastType;
	private ArrayList<Ration> candidates = null;
	private AdsmogoNativeConfigData config;

	public RationManager(AdsmogoNativeConfigData config) {
		super();
		if (config != null) {
			this.config = config;
			loadConfig();
		}
	}

	/**
	 * Counts distinct ration types by keying a map on each type's string form; null entries are
	 * skipped.
	 */
	private static int countTypes(ArrayList<Ration> rations) {
		HashMap<String, String> allTypes = new HashMap<String, String>();
		if (rations != null) {
			for (Ration r : rations) {
				if (r != null) {
					allTypes.put("" + r.type, "" + r.type);
				}
			}
		}
		return allTypes.size();
	}

	private Ration pickByWeight(ArrayList<Ration> rations, int totalWeight) {
		int nowWeigth = 0;
		// dart falls in 1..totalWeight; e.g. weights 3, 5, 2 with dart 6 give running sums 3 then
		// 8, so the second ration is returned.
		int dart = Math.abs((new Random()).nextInt()) % totalWeight + 1;
		L.d_developer("AdsMOGO SDK", "rotate by Weight");
		L.d_developer("AdsMOGO SDK",
				"dart is <" + dart + "> of <" + totalWeight + ">");
		for (Ration rat : rations) {
			nowWeigth += rat.weight;
			if (nowWeigth >= dart) {
				return rat;
			}
		}
		return null;
	}

	private static Ration pickByPriority(ArrayList<Ration> rations,
			int curPriority) {
		L.d_developer("AdsMOGO SDK", "rotate by Priority");
		L.d_developer("AdsMOGO SDK", "curPriority is:" + curPriority);
		for (Ration r : rations) {
			// E.g. priorities 1, 2, 3 with curPriority 1 return the ration with priority 2.
			if (r.priority > curPriority) {
				return r;
			}
		}
		return null;
	}

	private void loadConfig() {
		if (config != null) {
			rations = config.getRationList();
			Extra extra = config.getExtra();
			if (extra != null) {
				firstAdType = extra.adFirst;
				improveClick = extra.improveClick == 1;
			}
			typeCount = countTypes(rations);
			lastType = -1;
		}
	}

	public final Ration nextRation(boolean isFirst,
			boolean require) {
		if (isFirst) {
			if (config != null) {
				AdsmogoNativeConfigData copy = config;
				loadConfig();
				if (config != null) {
					rations = config.getRationList();
					Extra extra = config.getExtra();
					if (extra != null) {
						firstAdType = extra.adFirst;
						improveClick = extra.improveClick == 1;
					}
					if (rations != null) {
						typeCount = countTypes(rations);
					}
				}
			}
			// Clears per-request history so the first pick is unrestricted.
			lastShownType = -1;
			lastShownPriority = -1;
			lastPriority = -1;
		}
		if (improveClick && isFirst) {
			if (lastRation != null) {
				lastType = lastRation.type;
			}
		}
		if (candidates != null && candidates.size() > 0) {
			candidates.clear();
		}
		candidates = null;
		candidates = new ArrayList<Ration>();
		ArrayList<Ration> replaceRations = null;
		Ration firstAdRation = null;
		int totalWeight = 0;
		if (rations != null) {
			for (Ration e : rations) {
				int type = e.type;
				int priority = e.priority;
				// The first-type ration is never a candidate; if several share that type, the last
				// one in the list is kept.
				if (type == firstAdType) {
					firstAdRation = e;
					continue;
				} else {
					if (isFirst
							|| !(lastShownType == type && lastShownPriority == priority)) {
						// Demotion is skipped when there is a single ration or all rations share
						// one type, since nothing else would remain to try.
						if (lastType == e.type && rations.size() != 1
								&& typeCount != 1) {
							if (replaceRations == null) {
								replaceRations = new ArrayList<Ration>();
							}
							replaceRations.add(e);
							continue;
						} else {
							candidates.add(e);
							totalWeight += e.weight;
						}
					} else {
						continue;
					}
				}
			}
		}
		// Demoted rations get priorities counting up from the last candidate's, e.g. 4 gives 5
		// then 6; this changes priority on the shared Ration objects.
		if (replaceRations != null && replaceRations.size() > 0) {
			int candidatesSize = candidates.size();
			int pri = 0;
			if (candidatesSize > 0) {
				pri = candidates.get(candidatesSize - 1).priority;
			}
			for (Ration rat : replaceRations) {
				pri++;
				rat.priority = pri;
				candidates.add(rat);
			}
			replaceRations.clear();
		}
		Ration ration = null;
		if (candidates.size() > 0 || firstAdRation != null) {
			if (firstAdRation != null) {
				if (isFirst) {
					lastRation = firstAdRation;
				} else {
					// After the first-type ration was served, a weighted pick is made; otherwise
					// rotation continues by priority.
					if (totalWeight > 0
							&& lastRation.type == firstAdRation.type) {
						lastRation = pickByWeight(candidates, totalWeight);
						lastShownType = lastRation.type;
						lastShownPriority = lastRation.priority;
					} else {
						lastRation = pickByPriority(candidates, lastPriority);
						if (lastRation != null) {
							lastPriority = lastRation.priority;
						}
					}
				}
			} else {
				if (isFirst && totalWeight > 0) {
					lastRation = pickByWeight(candidates, totalWeight);
					lastShownType = lastRation.type;
					lastShownPriority = lastRation.priority;
				} else {
					lastRation = pickByPriority(candidates, lastPriority);
					if (lastRation != null) {
						lastPriority = lastRation.priority;
					}
				}
			}
			ration = lastRation;
		}
		return ration;
	}

	/**
	 * True when the config supplied at least one ration, whatever their weights.
	 */
	public final boolean hasValidRations() {
		boolean rationsHasExist = false;
		try {
			if (rations != null && rations.size() > 0) {
				rationsHasExist = true;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "rationManager isHaveValidRations err:"
					+ e);
		}
		return rationsHasExist;
	}

}
