/*
 * Empty type that groups the score screen's presenter and view contracts.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score;

public interface SingleModeScoreContract {
}
