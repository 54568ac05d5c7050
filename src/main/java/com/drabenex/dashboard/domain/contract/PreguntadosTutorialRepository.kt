/*
 * Synchronous check of whether the opponent selector tutorial should be shown.
 */
package com.drabenex.dashboard.domain.contract

interface PreguntadosTutorialRepository {
    fun mustShowOpponentSelectorTutorial(): Boolean
}
