/*
 * Reads and sets whether the ranking tutorial has already been shown.
 */
package com.drabenex.preguntados.ranking.v4.core.repository

interface RankingTutorialV4Repository {
    fun isTutorialAlreadyShown(): Boolean
    fun markAsShown()
}
