/*
 * Empty interface; the popup's Presenter and View contracts are named after it.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

public interface SuggestMatchesPopupContract {
}
