/*
 * Stretches a dialog fragment's window to fill its parent. adjustSizeToWindow copies the window's
 * current attributes, sets width and height to MATCH_PARENT and writes them back, leaving every
 * other attribute unchanged.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankMiniShopFragmentKt {

    public static final void adjustSizeToWindow(ImmersiveDialogFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$adjustSizeToWindow");
        // Does nothing when the fragment has no dialog or the dialog has no window.
        if (fragment.getDialog() != null) {
            Dialog dialog = fragment.getDialog();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "this.dialog");
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Dialog currentDialog = fragment.getDialog();
                Intrinsics.checkExpressionValueIsNotNull(currentDialog, "this.dialog");
                Window window = currentDialog.getWindow();
                if (window == null) {
                    Intrinsics.throwNpe();
                }

                // Copying first keeps the window's other settings, such as gravity and flags,
                // which a fresh LayoutParams on its own would reset.
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }

    }
}
