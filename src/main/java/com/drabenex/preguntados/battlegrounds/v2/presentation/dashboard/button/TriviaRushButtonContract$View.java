/*
 * View side of the button contract, which the presenter calls after a tap.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button;

public interface TriviaRushButtonContract$View {
  public abstract void showTriviaRush();
}
