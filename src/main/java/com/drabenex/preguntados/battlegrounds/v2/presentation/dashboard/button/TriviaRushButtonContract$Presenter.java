/*
 * Presenter side of the button contract; the view reports each tap to it.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button;

public interface TriviaRushButtonContract$Presenter {
  public abstract void onButtonClicked();
}
