/*
 * Synchronous store for a flash-match opponent: save it, find it (null when absent) and remove it,
 * all without a key.
 */
package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.FlashMatchOpponent

interface FlashMatchRepository {
    fun save(opponent: FlashMatchOpponent)
    fun find(): FlashMatchOpponent?
    fun removeOpponent()
}
