package com.drabenex.preguntados.singlemode;

/**
 * The older dashboards' host of the single mode button (written from the two GameModesView
 * containers, ui/dashboard/modes and its v2, that implement it). Each container's build named the
 * callbacks differently, so both forms are here, each with a default body: a container implements
 * the form it was written for, and the presenter calls each form from the members of that form.
 */
public interface SingleModeView {

    // ui/dashboard/modes/GameModesView's form.
    default void showSingleModeButton() {
    }

    default void hideSingleModeButton() {
    }

    default void showSingleModeTutorial() {
    }

    default boolean isSingleModeVisible() {
        return false;
    }

    // ui/dashboard/modes/v2/GameModesView's form.
    default void showSingleMode() {
    }

    default void onSingleModePaused() {
    }

    default void onSingleModeResumed() {
    }

    default boolean isSingleModeButtonOnScreen() {
        return false;
    }

    /**
     * Starts the single mode screen.
     */
    void loadSingleMode();
}
