/*
 * Empty final class that declares no fields or methods of its own.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

public final class SuggestMatchesPopupPresenterKt {
}
