/*
 * Contract for storing, reading and clearing one connection id; find's result is nullable.
 */
package com.drabenex.preguntados.elrerio.common.core.repository

interface ConnectionIdRepository {

    fun find(): String?

    fun put(id: String)

    fun clear()

}
