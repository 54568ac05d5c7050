/*
 * Declares track, a single sink that receives domain Errors for recording.
 */
package com.drabenex.preguntados.tugofwar.v1.error.service

import com.drabenex.preguntados.tugofwar.v1.error.domain.Error

interface ErrorTracker {

    fun track(error: Error)

}
