/*
 * Extends the session events with two persisted flags: the first visit to the feature, and whether
 * the button was already shown.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.services;

import com.drabenex.preguntados.ui.settings.SessionEvents;

public interface SingleModeEvents extends SessionEvents {

    void saveFirstTimeInTheFeature();

    boolean isFirstTimeInTheFeature();

    void saveButtonDisplayed();

    boolean wasButtonAlreadyDisplayed();

}
