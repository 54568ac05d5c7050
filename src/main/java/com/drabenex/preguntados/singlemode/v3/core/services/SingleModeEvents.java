/*
 * Extends SessionEvents with saved flags for the first visit to the feature and for whether the
 * button was already shown.
 */
package com.drabenex.preguntados.singlemode.v3.core.services;

import com.drabenex.preguntados.ui.settings.SessionEvents;

public interface SingleModeEvents extends SessionEvents {

    boolean isFirstTimeInTheFeature();

    void saveFirstTimeInTheFeature();

    void saveButtonDisplayed();

    boolean wasButtonAlreadyDisplayed();
}
