package com.drabenex.preguntados.ladder.presentation.features;

import com.drabenex.preguntados.eventbus.core.EventBusEvent;

/**
 * What a feature card of the ladder shows and sends: its icons, its card background, the event
 * that opens the feature and the analytics placement.
 */
public interface FeatureConfiguration {

    int getAvailableIconRes();

    int getAvailableBackgroundRes();

    int getComingSoonIconRes();

    EventBusEvent getOpenEvent();

    String getPlacement();
}
