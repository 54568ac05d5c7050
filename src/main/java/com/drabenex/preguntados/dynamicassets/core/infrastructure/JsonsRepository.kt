/*
 * Keeps one path string per feature name, with lookup and full clearing.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

interface JsonsRepository {

    fun save(feature: String, path: String)

    fun get(feature: String): String?

    fun deleteAll()
}
