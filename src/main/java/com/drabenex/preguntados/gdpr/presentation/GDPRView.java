/*
 * Callback the presenter uses to display the GDPR popup.
 */
package com.drabenex.preguntados.gdpr.presentation;

public interface GDPRView {
    void showGDPRPopup();
}
