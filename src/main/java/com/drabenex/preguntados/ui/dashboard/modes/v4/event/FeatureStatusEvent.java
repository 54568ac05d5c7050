/*
 * Holds one snapshot of the available features and answers lookups on it. Each finder scans the
 * list from the start and returns the first feature whose predicate on Feature is true. It returns
 * null when none matches, including for the empty list that FeaturesService caches after a failed
 * request.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.features.core.domain.Feature;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureStatusEvent {

	/**
	 * Stored as passed in, not copied, so later changes to the caller's list show through every
	 * finder and through getAvailableFeatures.
	 */
	private final List<Feature> availableFeatures;


	public FeatureStatusEvent(List<Feature> list) {
		Intrinsics.checkParameterIsNotNull(list, "availableFeatures");

		availableFeatures = list;
	}

	/**
	 * Returns the first feature with isClassicTournament true; for a list of a missions feature,
	 * tournament A and tournament B it returns tournament A and never reaches B.
	 */
	public final Feature findCrownLeague() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();
				if (((Feature)feature).isClassicTournament()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	/**
	 * The first feature of the given type, or null when the list has none.
	 */
	public final Feature findFeature(Feature.Type type) {
		// Compares by identity, which holds because the type values are enum constants, as the
		// switch over getName() in FeaturesService shows.
		for (Feature feature : availableFeatures) {
			if (feature.getName() == type) {
				return feature;
			}
		}
		return null;
	}

	/**
	 * Same first-match scan as findCrownLeague, keyed on isDailyQuestion; the finders below repeat
	 * it, each with its own predicate.
	 */
	public final Feature findDailyQuestion() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();

				if (((Feature)feature).isDailyQuestion()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	public final Feature findMissions() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();

				if (((Feature)feature).isMissions()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	public final Feature findPiggyBank() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();
				if (((Feature)feature).isPiggyBankFeature()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	public final Feature findSurvival() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();

				if (((Feature)feature).isSurvival()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	public final Feature findTopicsV4() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();

				if (((Feature)feature).isTopicsV4()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	public final Feature findTriviathonMissionsV3() {
		Object feature;
		Iterator it = availableFeatures.iterator();
		while (true) {
			if (it.hasNext()) {
				feature = it.next();

				if (((Feature)feature).isTriviathonMissionsV3()) {
					break;
				}
			}
			else {
				feature = null;
				break;
			}
		}
		return (Feature)feature;
	}

	/**
	 * Returns the stored list itself, so callers share it with the finders.
	 */
	public final List<Feature> getAvailableFeatures() {
		return availableFeatures;
	}
}
