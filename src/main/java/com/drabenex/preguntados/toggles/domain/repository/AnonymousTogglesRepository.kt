/*
 * Declares a source that emits the whole toggle set once, asynchronously.
 */
package com.drabenex.preguntados.toggles.domain.repository

import com.drabenex.preguntados.toggles.domain.model.Toggles
import io.reactivex.Single

interface AnonymousTogglesRepository {

    fun findAll(): Single<Toggles>

}
