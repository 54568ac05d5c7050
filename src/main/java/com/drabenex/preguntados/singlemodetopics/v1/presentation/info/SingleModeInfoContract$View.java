/*
 * Operations the info presenter may call on its screen, plus a check of whether the screen is
 * active.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info;

public interface SingleModeInfoContract$View {
    void close();

    boolean isActive();

    void hideLoading();

    void showLoading();

    void showUnknownError();
}
