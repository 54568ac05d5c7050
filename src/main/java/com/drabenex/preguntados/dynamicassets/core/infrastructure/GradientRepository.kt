/*
 * Keyed storage for gradients, where each one can be saved, looked up or deleted by feature name,
 * or all can be cleared.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient

interface GradientRepository {

    fun save(gradient: Gradient)

    operator fun get(feature: String): Gradient?

    fun delete(feature: String)
    fun deleteAll()
}
