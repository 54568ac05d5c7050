/*
 * Declares a final class with no fields or methods.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation;

public final class SuggestedMatchesPopupDialogFactoryKt {
}
