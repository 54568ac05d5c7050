/*
 * Reads and stores the time of the last check; findBy may return null.
 */
package com.drabenex.preguntados.placements.repository

import com.drabenex.preguntados.time.Time

internal interface LastCheckRepository {

    fun findBy(): Time?

    fun putCheck(time: Time)

}
