/*
 * Stores one Time for when the rules were last seen; find may return null.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.time.Time

interface LastTimeRulesSeenRepository {
    fun put(time: Time)
    fun find(): Time?
    fun clear()
}
