/*
 * Applies immersive handling to a dialog fragment's window in two steps. Once the view exists, the
 * window is made not focusable. On resume, the host activity's system UI visibility is copied onto
 * the window before it is made focusable again, and both steps skip fragments that have no dialog.
 */
package com.drabenex.preguntados.immersive.dialogfragment;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.immersive.ImmersiveSticky;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFragmentImmersiveDelegate {

    private ImmersiveSticky immersiveSticky;

    public DialogFragmentImmersiveDelegate() {
        immersiveSticky = new ImmersiveSticky();
    }

    public final void onViewCreated(final DialogFragment dialogFragment) {
        Intrinsics.checkParameterIsNotNull(dialogFragment, "dialogFragment");
        if (dialogFragment.getDialog() != null)
            immersiveSticky.makeNotFocusable(dialogFragment.getDialog().getWindow());
    }

    public final void onResume(final DialogFragment dialogFragment) {
        Intrinsics.checkParameterIsNotNull(dialogFragment, "dialogFragment");
        if (dialogFragment.getDialog() != null) {
            copyVisibilityToDialog(dialogFragment);
            immersiveSticky.makeFocusable(dialogFragment.getDialog().getWindow());
        }
    }

    private void copyVisibilityToDialog(final DialogFragment dialogFragment) {
        Activity activity = dialogFragment.getActivity();
        if (activity != null) {
            immersiveSticky.copySystemUIVisibility(activity.getWindow(),
                dialogFragment.getDialog().getWindow());
        } else {
            // Reached when the fragment has no activity, so there is no activity window to copy
            // visibility from.
            throw new NullPointerException();
        }
    }
}
