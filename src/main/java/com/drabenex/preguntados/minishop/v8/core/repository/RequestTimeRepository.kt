/*
 * Stores and returns a single request time value as a Long.
 */
package com.drabenex.preguntados.minishop.v8.core.repository

interface RequestTimeRepository {
    fun save(time: Long)
    fun get(): Long
}
