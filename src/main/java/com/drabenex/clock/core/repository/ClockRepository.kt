/*
 * Storage contract: put stores a clock, and find returns a stored clock or null.
 */
package com.drabenex.clock.core.repository

import com.drabenex.clock.core.domain.Clock

interface ClockRepository {
    fun put(clock: Clock)
    fun find(): Clock?
}
