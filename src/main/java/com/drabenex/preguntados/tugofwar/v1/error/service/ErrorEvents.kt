package com.drabenex.preguntados.tugofwar.v1.error.service

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import ht.u_2

/**
 * Delivers domain Errors to whoever subscribes through observe().
 */
interface ErrorEvents {

    fun observe(): u_2<Error>
    fun notify(error: Error)

}
