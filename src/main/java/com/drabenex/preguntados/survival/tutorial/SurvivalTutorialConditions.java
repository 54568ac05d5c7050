/*
 * Decides whether to offer the survival tutorial from the player's level, a remote toggle, a
 * stored shown-flag and the dashboard's feature list, with evaluate as the single entry point that
 * the private checks feed.
 */
package com.drabenex.preguntados.survival.tutorial;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.survival.tutorial.preferences.SurvivalTutorialSharedPreferences;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import java.util.Collection;
import java.util.List;

public final class SurvivalTutorialConditions {
    public static final SurvivalTutorialConditions INSTANCE = new SurvivalTutorialConditions();

    private SurvivalTutorialConditions() {
    }

    private final boolean isSurvivalTutorialEnabled() {
        return TogglesModule.Companion.getTogglesService()
                .find(SurvivalTutorialToggle.name, false).isEnabled();
    }

    private final boolean isEligibleLevel(int level) {
        return level >= 3;
    }

    private final boolean isTutorialShown(SurvivalTutorialSharedPreferences survivalTutorialSharedPreferences) {
        return survivalTutorialSharedPreferences.tutorialShown();
    }

    public final boolean evaluate(int level, SurvivalTutorialSharedPreferences survivalTutorialSharedPreferences,
            FeatureStatusEvent featureStatusEvent) {
        // The checks short-circuit in order, so for a level below 3 neither the toggle service nor
        // the preferences are queried; once the tutorial is recorded as shown, this returns false.
        if (!isEligibleLevel(level) || !isSurvivalTutorialEnabled() ||
                isTutorialShown(survivalTutorialSharedPreferences)) {
            return false;
        }
        List<Feature> availableFeatures = featureStatusEvent.getAvailableFeatures();
        // An empty feature list returns false early; otherwise one survival feature is enough,
        // e.g. level 5, toggle on, not shown, and a survival feature in the list gives true.
        if ((availableFeatures instanceof Collection) && availableFeatures.isEmpty()) {
            return false;
        }
        for (Feature feature : availableFeatures) {
            if (feature.isSurvival()) {
                return true;
            }
        }
        return false;
    }
}
