/*
 * Contract for holding one connection id string, with a nullable read and a reset.
 */
package com.drabenex.preguntados.survival.v2.core.repository

interface ConnectionIdRepository {

    fun put(connectionId: String)

    fun find(): String?

    fun clean()

}
