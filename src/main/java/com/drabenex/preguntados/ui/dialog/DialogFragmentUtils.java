/*
 * Stretches a dialog fragment's window to fill the screen.
 */
package com.drabenex.preguntados.ui.dialog;

import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class DialogFragmentUtils {

    /**
     * A null fragment, or one whose dialog or window does not exist yet, is left untouched.
     */
    public static void adjustSizeToWindow( DialogFragment dialog ) {
        if ( dialog != null ) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if ( dialog.getDialog() != null && dialog.getDialog().getWindow() != null ) {
                Window window = dialog.getDialog().getWindow();
                // Copying the current attributes keeps everything else and overrides only width
                // and height.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }

    }
}
