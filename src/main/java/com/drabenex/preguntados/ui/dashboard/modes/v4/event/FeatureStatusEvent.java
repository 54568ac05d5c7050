package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the feature list and finds features by kind. Each find method returns the first match in
 * list order, or null when none matches, including for an empty list.
 */
public final class FeatureStatusEvent {

	private final List<Feature> availableFeatures;


	public FeatureStatusEvent(List<Feature> list) {
		Intrinsics.checkParameterIsNotNull(list, "availableFeatures");

		availableFeatures = list;
	}

	/**
	 * Matches on isClassicTournament, not a crown league check.
	 */
	public final Feature findCrownLeague() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();
				if (((Feature)obj).isClassicTournament()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	/**
	 * The first feature of the given type, or null when the list has none.
	 */
	public final Feature findFeature(Feature.Type type) {
		for (Feature feature : availableFeatures) {
			if (feature.getName() == type) {
				return feature;
			}
		}
		return null;
	}

	public final Feature findDailyQuestion() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();

				if (((Feature)obj).isDailyQuestion()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	public final Feature findMissions() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();

				if (((Feature)obj).isMissions()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	public final Feature findPiggyBank() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();
				if (((Feature)obj).isPiggyBankFeature()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	public final Feature findSurvival() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();

				if (((Feature)obj).isSurvival()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	public final Feature findTopicsV4() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();

				if (((Feature)obj).isTopicsV4()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	public final Feature findTriviathonMissionsV3() {
		Object obj;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				obj = it.next();

				if (((Feature)obj).isTriviathonMissionsV3()) {
					break;
				}
			}
			else {
				obj = null;
				break;
			}
		}
		return (Feature)obj;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public final List<Feature> getAvailableFeatures() {
		return availableFeatures;
	}
}
