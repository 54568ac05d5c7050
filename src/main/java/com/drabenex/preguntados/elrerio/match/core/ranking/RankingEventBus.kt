/*
 * Contract for publishing ranking refresh events, each passed as a plain string.
 */
package com.drabenex.preguntados.elrerio.match.core.ranking

interface RankingEventBus {
    fun publish(rankingRefreshEvent: String)
}
