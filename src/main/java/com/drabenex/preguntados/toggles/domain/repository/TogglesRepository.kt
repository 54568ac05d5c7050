/*
 * Declares two synchronous ways to look up the whole toggle set; both may return null.
 */
package com.drabenex.preguntados.toggles.domain.repository

import com.drabenex.preguntados.toggles.domain.model.Toggles

interface TogglesRepository {

    fun find(): Toggles?

    fun findOnlyInCache(): Toggles?
}
