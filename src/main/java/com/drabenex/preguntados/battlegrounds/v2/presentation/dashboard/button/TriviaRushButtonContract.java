/*
 * Empty grouping interface; the Presenter and View roles are separate interfaces.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.dashboard.button;

public interface TriviaRushButtonContract {
}
