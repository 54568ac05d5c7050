/*
 * Exposes a countdown label's visible text, its accessibility description and its font name.
 */
package com.drabenex.preguntados.ui.countdown.viewmodel;

public interface CountdownTextViewModel {

    String getContentDescription();

    String getRemainingTimeFont();

    String getText();

}
