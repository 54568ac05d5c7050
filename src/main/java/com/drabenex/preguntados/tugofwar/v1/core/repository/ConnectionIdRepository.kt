/*
 * Declares storing, reading and clearing one connection id; find is nullable.
 */
package com.drabenex.preguntados.tugofwar.v1.core.repository

interface ConnectionIdRepository {
    fun put(connectionId: String)

    fun find(): String?

    fun clean()
}
