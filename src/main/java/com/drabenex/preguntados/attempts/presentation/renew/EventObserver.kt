/*
 * Serializable listener that receives AdLoader.Event values through notify.
 */
package com.drabenex.preguntados.attempts.presentation.renew

import java.io.Serializable

interface EventObserver : Serializable {
    fun notify(event: AdLoader.Event)
}
