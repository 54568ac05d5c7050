/*
 * Declares no members, so it adds no behavior to the package.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation;

public final class SuggestMatchesPopupPresenterKt {
}
