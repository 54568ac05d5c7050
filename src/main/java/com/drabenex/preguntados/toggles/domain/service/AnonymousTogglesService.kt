/*
 * Resolves one toggle by name from the anonymous repository and blocks the caller until an answer
 * or a fallback is ready.
 */
package com.drabenex.preguntados.toggles.domain.service

import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.repository.AnonymousTogglesRepository
import io.reactivex.schedulers.Schedulers

class AnonymousTogglesService(private val anonymousTogglesRepository: AnonymousTogglesRepository) {

    fun find(toggleName: String, defaultValue: Boolean): Toggle {
        val defaultToggle = Toggle(toggleName, defaultValue)
        // A missing name and a failed fetch both give the default toggle; the work runs on the io
        // scheduler, but blockingGet still stalls the calling thread.
        return anonymousTogglesRepository
            .findAll()
            .map { it[toggleName] ?: defaultToggle }
            .onErrorReturnItem(defaultToggle)
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }
}
