/*
 * Replaces the global FlavorFeature state with a flavor built from the disabled list and name, and
 * a version returning debugVersion. Call it before any feature checks, because earlier reads still
 * see the uninitialized defaults.
 */
@file:JvmName("FlavorFeatureKt")

package com.drabenex.preguntados.flavorfeatures

import android.app.Application

import com.drabenex.preguntados.flavorfeatures.core.InitializedFlavor

fun Application.initFlavor(disableFeatures: List<Feature>, flavorName: String, debugVersion: Boolean) {
    FlavorFeature.currentFlavor = InitializedFlavor(disableFeatures, flavorName)
    FlavorFeature.applicationVersion = ApplicationVersion { debugVersion }
}
