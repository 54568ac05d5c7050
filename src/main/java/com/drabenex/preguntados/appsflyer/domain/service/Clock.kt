/*
 * Supplies the current time that SessionService stamps on sessions.
 */
package com.drabenex.preguntados.appsflyer.domain.service

import com.drabenex.preguntados.time.Time

interface Clock {

    fun currentTime(): Time

}
