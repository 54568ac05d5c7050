package com.drabenex.preguntados.androidextensions

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Takes every back press while the activity lives and does nothing with it.
 */
fun ComponentActivity.disallowBackBehavior() {
    onBackPressedDispatcher.addCallback(this, noOpBackCallback())
}

/**
 * Call between the fragment's view creation and destruction: back handling returns once the view is destroyed.
 */
fun Fragment.disallowBackBehavior() {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, noOpBackCallback())
}

private fun noOpBackCallback() = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
