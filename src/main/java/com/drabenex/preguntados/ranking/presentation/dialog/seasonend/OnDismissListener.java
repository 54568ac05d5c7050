/*
 * Callback invoked with a Context after a season-end dialog is dismissed.
 */
package com.drabenex.preguntados.ranking.presentation.dialog.seasonend;

import android.content.Context;

import androidx.annotation.NonNull;

public interface OnDismissListener {

    void onDismiss(@NonNull Context context);

}
