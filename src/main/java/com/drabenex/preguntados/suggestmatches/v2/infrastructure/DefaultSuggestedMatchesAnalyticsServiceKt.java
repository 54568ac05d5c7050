/*
 * Declares an empty final class that has no members or state.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

public final class DefaultSuggestedMatchesAnalyticsServiceKt {
}
