/*
 * Declares a single lookup that maps a keyword to a Boolean answer.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.provider

interface ToggleService {
    fun find(keyword: String): Boolean
}
