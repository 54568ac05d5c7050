/*
 * Stores a single connection id, read back as nullable and removable through clean.
 */
package com.drabenex.preguntados.survivalarena.core.repository

interface ConnectionIdRepository {

    fun put(connectionId: String)

    fun find(): String?

    fun clean()
}
