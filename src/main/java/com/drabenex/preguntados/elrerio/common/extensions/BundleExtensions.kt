package com.drabenex.preguntados.elrerio.common.extensions

import android.os.Bundle

/**
 * Reads the serializable value under key as T and removes it from the bundle, so that it is handed
 * on once (the lobby shows an error passed in its arguments once, not again on recreation).
 */
@Suppress("DEPRECATION")
inline fun <reified T> Bundle.popSerializableAs(key: String): T? {
    val value = getSerializable(key) as? T
    remove(key)
    return value
}
