/*
 * Contract for suspending retrieval of one feature's assets and for reporting a density string.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets

interface AssetsService {

    suspend fun getAll(feature: String): Assets

    fun density(): String
}
