/*
 * Stores and returns a single request time as a Long.
 */
package com.drabenex.preguntados.minishop.v7.core.repository

interface RequestTimeRepository {

    fun save(time: Long)

    fun get(): Long

}
