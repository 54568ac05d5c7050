package com.drabenex.preguntados.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.utils.toggle.PreguntadosLoading;

/**
 * Shows or hides a loading dialog kept under a tag of its own (not ActivityUtils' "loading" tag).
 */
public final class Loading {

    private static final String TAG = "loading_dialog";

    private Loading() {
    }

    public static void show(FragmentManager fragmentManager, boolean show) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (show && dialog == null) {
            PreguntadosLoading.newFragment(null).show(fragmentManager, TAG);
        } else if (!show && dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
