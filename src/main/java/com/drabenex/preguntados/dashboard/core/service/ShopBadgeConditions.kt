/*
 * Pairs a count of cards ready to collect with a last-seen time.
 */
package com.drabenex.preguntados.dashboard.core.service

data class ShopBadgeConditions(val cardsReadyToCollect: Int,
                               val lastSeenTime: Long)
