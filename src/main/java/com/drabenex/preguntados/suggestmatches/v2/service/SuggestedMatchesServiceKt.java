/*
 * Declares a final class with no members in this package.
 */
package com.drabenex.preguntados.suggestmatches.v2.service;

public final class SuggestedMatchesServiceKt {
}
