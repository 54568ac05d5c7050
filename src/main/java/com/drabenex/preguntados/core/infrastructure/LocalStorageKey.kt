/*
 * Gives Java callers static access to the key that getLocalStorageKey returns.
 */
package com.drabenex.preguntados.core.infrastructure

object LocalStorageKey {

    @JvmStatic
    fun provide() : String
            = getLocalStorageKey()
}
