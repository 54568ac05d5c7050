/*
 * Declares no members; the presenter and view contracts are separate interfaces.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary;

public interface SingleModeSummaryContract {
}
