/*
 * Stores a single check time: read it back, or replace it.
 */
package com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck

import com.drabenex.preguntados.time.Time

interface LastCheckRepository {

    fun findBy(): Time?

    fun putCheck(now: Time)
}
