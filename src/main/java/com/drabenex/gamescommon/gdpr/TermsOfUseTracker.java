package com.drabenex.gamescommon.gdpr;

/**
 * TermsOfUseService calls these as the terms dialog is built and its buttons are pressed.
 */
public interface TermsOfUseTracker {

    /**
     * The user pressed the accept button
     */
    void trackAcceptTerms();

    /**
     * When the popup is shown
     */
    void trackShowPopup();

    /**
     * The user pressed the terms of service button
     */
    void trackTermsClicked();
}
