/*
 * Stores, looks up and clears one path string per feature name.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

interface ImagesUrlRepository {

    fun save(feature: String, path: String)

    operator fun get(feature: String): String?

    fun deleteAll()
}
