/*
 * Runs fragment work on the host activity's manager, skipping it when detached or state is saved.
 */
package com.drabenex.preguntados.androidextensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

inline fun Fragment.withUnsavedState(loadFragment: (FragmentManager) -> Unit) {
    activity?.supportFragmentManager?.takeUnless { it.isStateSaved }?.let(loadFragment)
}
