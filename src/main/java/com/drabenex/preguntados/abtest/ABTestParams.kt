/*
 * Holds an A/B test's tag prefix and two Tags whose string values are read through the getters.
 */
package com.drabenex.preguntados.abtest

import com.drabenex.preguntados.toggles.Tags

data class ABTestParams(val abTagPrefix: String, private val toggle: Tags, private val bypass: Tags) {

    fun getBypassTag(): String {
        return bypass.value
    }

    fun getToggleTag(): String {
        return toggle.value
    }
}
