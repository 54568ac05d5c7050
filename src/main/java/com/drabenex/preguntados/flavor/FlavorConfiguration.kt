/*
 * Declares which features this flavor turns off; here only ADS is disabled.
 */
package com.drabenex.preguntados.flavor

import com.drabenex.preguntados.flavorfeatures.Feature

object FlavorConfiguration {

    @JvmStatic
    fun getDisabledFeatures() = listOf(Feature.ADS)
}
