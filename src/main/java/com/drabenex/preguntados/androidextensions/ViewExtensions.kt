/*
 * Returns the view's on-screen coordinates, read by getLocationOnScreen, as a ViewLocation.
 */
package com.drabenex.preguntados.androidextensions

import android.view.View

fun View.locationInWindow(): ViewLocation {
    val location = IntArray(2)
    getLocationOnScreen(location)

    return ViewLocation(location[0], location[1])
}
