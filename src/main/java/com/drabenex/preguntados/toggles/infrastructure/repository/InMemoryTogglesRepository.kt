/*
 * Holds the latest toggle set in one field; it is null until the first update.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository

import com.drabenex.preguntados.toggles.domain.model.Toggles

class InMemoryTogglesRepository {

    private var toggles: Toggles? = null

    fun find() = toggles

    fun update(toggles: Toggles) {
        this.toggles = toggles
    }
}
