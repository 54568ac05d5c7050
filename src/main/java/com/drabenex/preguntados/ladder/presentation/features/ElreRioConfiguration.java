/*
 * Single shared FeatureConfiguration for one feature. It holds the drawables for the feature's
 * available and coming-soon states, the event bus event that opens it, its placement string and
 * its feature name. Every value is static and assigned when the class loads, and each getter
 * returns the same object on every call.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.ladder.core.domain.model.FeatureName;

public final class ElreRioConfiguration implements FeatureConfiguration {
    /**
     * The only instance; the private constructor keeps other instances from being made.
     */
    public static final ElreRioConfiguration INSTANCE = new ElreRioConfiguration();
    private static final int availableIconRes = R.drawable.ic_pic_duel_available_icon;
    private static final int availableBackgroundRes = R.drawable.bg_pic_duel_card_body;
    private static final int comingSoonIconRes = R.drawable.ic_pic_duel_next_icon;
    /**
     * Built once, so every getOpenEvent caller receives the same event and payload object.
     */
    private static final EventBusEvent openEvent = new EventBusEvent("OPEN_PIC_DUEL", new EventBusPayload());
    /**
     * Unlike the other fields, this one is not final, and getPlacement returns whatever it
     * currently holds.
     */
    private static String placement = "pic_duel";
    private static final String featureName = FeatureName.constructor_impl("pic_duel");

    private ElreRioConfiguration() {
    }

    @Override // com.drabenex.preguntados.ladder.presentation.features.FeatureConfiguration
    public int getAvailableBackgroundRes() {
        return availableBackgroundRes;
    }

    @Override // com.drabenex.preguntados.ladder.presentation.features.FeatureConfiguration
    public int getAvailableIconRes() {
        return availableIconRes;
    }

    @Override // com.drabenex.preguntados.ladder.presentation.features.FeatureConfiguration
    public int getComingSoonIconRes() {
        return comingSoonIconRes;
    }

    public final String getFeatureName() {
        return featureName;
    }

    @Override // com.drabenex.preguntados.ladder.presentation.features.FeatureConfiguration
    public EventBusEvent getOpenEvent() {
        return openEvent;
    }

    @Override // com.drabenex.preguntados.ladder.presentation.features.FeatureConfiguration
    public String getPlacement() {
        return placement;
    }
}
