/*
 * Keeps a dialog fragment's window from breaking immersive mode. onViewCreated marks the dialog
 * window not focusable, and onResume copies the host activity's system UI visibility onto it and
 * then makes it focusable again. Both do nothing when the fragment has no dialog.
 */
package com.drabenex.tools.immersive;

import android.content.Context;
import androidx.fragment.app.DialogFragment;

public class DialogFragmentImmersiveDelegate {
    private ImmersiveSticky immersiveSticky;

    public DialogFragmentImmersiveDelegate(Context context) {
        this.immersiveSticky = new ImmersiveSticky(context);
    }

    public void onResume(DialogFragment fragment) {
        if(fragment.getDialog() != null) {
            copyImmersiveVisibility(fragment);
            immersiveSticky.makeFocusable(fragment.getDialog().getWindow());
        }
    }

    public void onViewCreated(DialogFragment fragment) {
        if(fragment.getDialog() != null) {
            immersiveSticky.makeNotFocusable(fragment.getDialog().getWindow());
        }
    }

    private void copyImmersiveVisibility(DialogFragment fragment) {
        immersiveSticky.copySystemUIVisibility(fragment.getActivity().getWindow(), fragment.getDialog().getWindow());
    }
}
