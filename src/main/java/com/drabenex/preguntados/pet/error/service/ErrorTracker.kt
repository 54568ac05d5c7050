/*
 * Records an Error; NewError calls it before publishing the error.
 */
package com.drabenex.preguntados.pet.error.service

import com.drabenex.preguntados.pet.error.domain.Error

interface ErrorTracker {

    fun track(error: Error)

}
