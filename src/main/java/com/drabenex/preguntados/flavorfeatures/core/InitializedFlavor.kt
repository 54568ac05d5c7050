/*
 * Flavor backed by an explicit list of disabled features. A feature is enabled exactly when it is
 * absent from that list, so an empty list enables everything.
 */
package com.drabenex.preguntados.flavorfeatures.core

import com.drabenex.preguntados.flavorfeatures.Feature
import com.drabenex.preguntados.flavorfeatures.Flavor

class InitializedFlavor(private val disabledFeatures: List<Feature>, private val flavorName: String) : Flavor {

    override val name: String
        get() = flavorName

    override fun isEnabled(feature: Feature) = !disabledFeatures.contains(feature)
}
