/*
 * Answers whether a feature, named by a string key, is enabled.
 */
package com.drabenex.preguntados.ranking.v4.core.service

interface ToggleService {

    fun isEnabled(feature: String): Boolean

}
