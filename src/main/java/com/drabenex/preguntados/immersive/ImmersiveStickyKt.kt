/*
 * Combines the layout-stable, hide-navigation, full-screen and immersive-sticky system UI flags
 * into the single value that goToImmersiveSticky writes to a decor view.
 */
@file:JvmName("ImmersiveStickyKt")

package com.drabenex.preguntados.immersive

import android.view.View

internal const val VISIBILITY_IMMERSIVE_STICKY =
    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
