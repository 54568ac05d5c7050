/*
 * Converts the client's anonymous name-to-boolean map into toggle models, either as a whole
 * Toggles set keyed by name or as a single named toggle.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository

import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class ApiAnonymousTogglesRepository(private val client: RetrofitTogglesClient) {

    fun findAll(): Single<Toggles> {
        return client.findAllAnonymous().map { togglesMap ->
            Toggles(togglesMap.entries.associate { it.key to Toggle(it.key, it.value) })
        }
    }

    /**
     * Completes empty, not with an error, when no entry has that name; firstElement stops at the
     * first match.
     */
    fun findAnonymous(toggleName: String): Maybe<Toggle> {
        return client.findAllAnonymous()
            .flatMapObservable { Observable.fromIterable(it.entries) }
            .filter { it.key == toggleName }
            .map { Toggle(it.key, it.value) }
            .firstElement()
    }
}
