/*
 * Contract for loaders that suspend the caller until loading finishes.
 */
package com.drabenex.preguntados.loading.domain.resourcesloader

interface BlockingLoader {
    suspend fun load()
}
