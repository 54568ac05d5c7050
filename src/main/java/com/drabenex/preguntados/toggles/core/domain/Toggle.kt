/*
 * Pairs a toggle id with a private enabled flag, read through isEnabled().
 */
package com.drabenex.preguntados.toggles.core.domain

data class Toggle(val id: String, private val enable: Boolean) {

    fun isEnabled(): Boolean {
        return enable
    }
}
