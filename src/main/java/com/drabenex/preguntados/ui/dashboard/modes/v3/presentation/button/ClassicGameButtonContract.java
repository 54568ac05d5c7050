/*
 * Empty interface with no members; the $View and $Presenter interfaces hold the contract.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button;

public interface ClassicGameButtonContract {
}
