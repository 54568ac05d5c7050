/*
 * Contract for storing Settings; find may return null.
 */
package com.drabenex.preguntados.pet.core.repository

import com.drabenex.preguntados.pet.core.domain.Settings

interface SettingsRepository {

    fun find(): Settings?

    fun put(settings: Settings)

}
