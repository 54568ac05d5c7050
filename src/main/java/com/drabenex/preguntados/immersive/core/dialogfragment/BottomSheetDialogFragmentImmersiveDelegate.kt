/*
 * Drives an ImmersiveSticky from a bottom-sheet dialog fragment's lifecycle: onViewCreated calls
 * makeNotFocusable on the dialog window, and onResume copies the activity window's system UI
 * visibility onto it, then calls makeFocusable and forceCoordinatorFullscreen.
 */
package com.drabenex.preguntados.immersive.core.dialogfragment

import androidx.fragment.app.DialogFragment
import com.drabenex.preguntados.immersive.ImmersiveSticky

internal class BottomSheetDialogFragmentImmersiveDelegate {

    private val sticky = ImmersiveSticky()

    fun syncSystemUiVisibility(fragment: DialogFragment) {
        sticky.copySystemUIVisibility(fragment.requireActivity().window, fragment.dialog?.window)
    }

    fun onResume(dialogFragment: DialogFragment) {
        // Nothing runs when the fragment has no dialog.
        if (dialogFragment.dialog != null) {
            syncSystemUiVisibility(dialogFragment)
            sticky.makeFocusable(dialogFragment.dialog?.window)
            sticky.forceCoordinatorFullscreen(dialogFragment.dialog?.window)
        }
    }

    fun onViewCreated(dialogFragment: DialogFragment) {
        if (dialogFragment.dialog != null) {
            sticky.makeNotFocusable(dialogFragment.dialog?.window)
        }
    }
}
