/*
 * Called without arguments when a power-up button's clickable area is tapped.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

public interface PowerUpButton$Callback {
  void onClick();
}
