/*
 * Contract for broadcasting a mapped Error to whatever listens for errors.
 */
package com.drabenex.preguntados.error.core.service

import com.drabenex.preguntados.error.core.domain.Error

interface ErrorEvents {

    fun notify(error: Error)

}
