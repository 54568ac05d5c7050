/*
 * Supplies the fixed tug-of-war settings through FeatureConfiguration: drawable ids for the
 * available card and the coming-soon icon, the event-bus event that opens the feature, a placement
 * string and a feature name. Only the shared INSTANCE exists because the constructor is private,
 * and every getter returns a static value set when the class loads.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.domain.model.FeatureName;

public final class TugOfWarConfiguration implements FeatureConfiguration {

    public static final TugOfWarConfiguration INSTANCE = new TugOfWarConfiguration();

    private static final int availableIconRes = R.drawable.ic_tug_of_war_available_ladder;
    private static final int availableBackgroundRes = R.drawable.bg_tug_of_war_card_ladder;
    private static final int comingSoonIconRes = R.drawable.ic_tug_of_war_coming_ladder;
    /**
     * One event with an empty payload is built once and returned by every getOpenEvent call, so
     * all callers share the same object.
     */
    private static final EventBusEvent openEvent = new EventBusEvent("OPEN_TUG_OF_WAR", new EventBusPayload());
    private static String placement = "tug_of_war";
    /**
     * Built through FeatureName.constructor_impl from the same text as placement; getFeatureName
     * is the one getter not declared by the interface.
     */
    private static final String featureName = FeatureName.constructor_impl("tug_of_war");

    private TugOfWarConfiguration() {
    }

    @Override
    public int getAvailableBackgroundRes() {
        return availableBackgroundRes;
    }

    @Override
    public int getAvailableIconRes() {
        return availableIconRes;
    }

    @Override
    public int getComingSoonIconRes() {
        return comingSoonIconRes;
    }

    @Override
    public EventBusEvent getOpenEvent() {
        return openEvent;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    public final String getFeatureName() {
        return featureName;
    }
}
