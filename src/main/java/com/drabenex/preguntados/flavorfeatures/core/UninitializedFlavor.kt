/*
 * Fallback flavor in effect before initFlavor runs. It reports every feature as enabled and
 * returns a fixed placeholder name.
 */
package com.drabenex.preguntados.flavorfeatures.core

import com.drabenex.preguntados.flavorfeatures.Feature
import com.drabenex.preguntados.flavorfeatures.Flavor

class UninitializedFlavor : Flavor {
    override fun isEnabled(feature: Feature) = true
    override val name: String
        get() = "uninitialized-flavor"

}
