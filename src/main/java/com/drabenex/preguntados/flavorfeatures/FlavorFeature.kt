/*
 * Process-wide holders for the active Flavor and ApplicationVersion. Until replaced, they hold an
 * all-enabled flavor and a version that returns false. Their setters are internal, so only this
 * module can swap them.
 */
package com.drabenex.preguntados.flavorfeatures

import com.drabenex.preguntados.flavorfeatures.core.UninitializedFlavor

object FlavorFeature {

    @JvmStatic
    var currentFlavor: Flavor = UninitializedFlavor()
        internal set

    @JvmStatic
    var applicationVersion: ApplicationVersion = ApplicationVersion { false }
        internal set
}
