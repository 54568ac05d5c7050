/*
 * Works like the bottom-sheet delegate without forceCoordinatorFullscreen: onViewCreated calls
 * makeNotFocusable on the dialog window, and onResume copies the activity window's system UI
 * visibility onto it before calling makeFocusable.
 */
package com.drabenex.preguntados.immersive.core.dialogfragment

import androidx.fragment.app.DialogFragment
import com.drabenex.preguntados.immersive.ImmersiveSticky

internal class DialogFragmentImmersiveDelegate {

    private val sticky = ImmersiveSticky()

    fun syncSystemUiVisibility(fragment: DialogFragment) {
        // requireActivity throws when the fragment is not attached to an activity.
        sticky.copySystemUIVisibility(fragment.requireActivity().window, fragment.dialog?.window)
    }

    fun onResume(dialogFragment: DialogFragment) {
        if (dialogFragment.dialog != null) {
            syncSystemUiVisibility(dialogFragment)
            sticky.makeFocusable(dialogFragment.dialog?.window)
        }
    }

    fun onViewCreated(dialogFragment: DialogFragment) {
        if (dialogFragment.dialog != null) {
            sticky.makeNotFocusable(dialogFragment.dialog?.window)
        }
    }
}
