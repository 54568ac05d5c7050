/*
 * Activity helpers: edge-to-edge display is turned on only above Android 10 (API 29), and fragment
 * work runs only while the fragment manager has not saved its state.
 */
package com.drabenex.preguntados.androidextensions

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun ComponentActivity.enableRestrictiveEdgeToEdge() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        enableEdgeToEdge()
    }
}

inline fun FragmentActivity.withUnsavedState(loadFragment: (FragmentManager) -> Unit) {
    supportFragmentManager
        .takeUnless { it.isStateSaved }
        ?.let(loadFragment)
}
