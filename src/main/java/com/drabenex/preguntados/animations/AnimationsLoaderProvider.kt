/*
 * Holds one AnimationsLoader, created on first access and shared by every provide call.
 */
package com.drabenex.preguntados.animations

import androidx.annotation.VisibleForTesting

object AnimationsLoaderProvider {

    val loader : AnimationsLoader by lazy { createLoader() }

    @JvmStatic
    fun provide(): AnimationsLoader = loader

    @VisibleForTesting
    fun createLoader() = AnimationsLoader()
}
