/*
 * Sends each tracked error's code to pet analytics and also passes errors with PetErrorMapper's
 * unknown code to reportUnknownError.
 */
package com.drabenex.preguntados.pet.infrastructure.error

import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.error.domain.Error
import com.drabenex.preguntados.pet.error.service.ErrorTracker

class PetErrorTracker(private val petAnalytics: PetAnalytics) : ErrorTracker {

    override fun track(error: Error) {
        // The Long code is narrowed to Int, and the 4000-range codes fit without loss.
        petAnalytics.trackError(error.code.toInt())
        if (error.code == PetErrorMapper.UNKNOWN_ERROR_CODE)
            reportUnknownError(error)
    }

    fun reportUnknownError(error: Error) {
        // Intentionally does nothing.
    }
}
