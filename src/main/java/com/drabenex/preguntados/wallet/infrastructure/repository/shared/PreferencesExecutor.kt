/*
 * Reads and writes a stored amount for a string key.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared

interface PreferencesExecutor {

    fun get(key: String): Long

    fun put(key: String, amount: Long)

}
