/*
 * Declares how the single-mode "button shown" and "first time in the feature" flags are stored and
 * read, plus a way to clear them all.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.service;

public interface SingleModeEvents {

    void saveButtonDisplayed();

    boolean wasButtonAlreadyDisplayed();

    boolean isFirstTimeInTheFeature();

    void saveFirstTimeInTheFeature();

    void clearAll();
}
