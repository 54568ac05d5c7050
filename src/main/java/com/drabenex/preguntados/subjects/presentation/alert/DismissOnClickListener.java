/*
 * Click listener that hides the owning alert's soft keyboard and then dismisses its dialog.
 * SuggestSubjectAlert.createDialog attaches it to the dialog's root view.
 */
package com.drabenex.preguntados.subjects.presentation.alert;

import android.view.View;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;

final class DismissOnClickListener implements View.OnClickListener {
    final ImmersiveAlertDialog dialog;
    final SuggestSubjectAlert alert;

    DismissOnClickListener(ImmersiveAlertDialog dialog, SuggestSubjectAlert alert) {
        this.dialog = dialog;
        this.alert = alert;
    }

    public final void onClick(View view) {
        this.alert.hideKeyboard();
        this.dialog.dismiss();
    }
}
