/*
 * Callbacks for a ranking tab becoming selected and later deselected.
 */
package com.drabenex.preguntados.ranking.v4.presentation

interface RankingTabListener {
    fun onTabSelected()
    fun onTabDeselected()
}
