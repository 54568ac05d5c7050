/*
 * Keyed storage for texts, where each one can be saved, looked up or deleted by feature name, or
 * all can be cleared.
 */
package com.drabenex.preguntados.dynamicassets.core.infrastructure

import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text

interface TextRepository {

    fun save(text: Text)

    operator fun get(feature: String): Text?

    fun delete(feature: String)
    fun deleteAll()
}
