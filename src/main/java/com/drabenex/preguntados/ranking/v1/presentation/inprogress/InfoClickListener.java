/*
 * Handles taps on the ranking's info button. Through the fragment's ViewModel it stores the
 * animation as shown and tracks the event, then opens InfoPointsDialog on the fragment's activity.
 */
package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import android.view.View;

import com.drabenex.preguntados.ranking.v1.presentation.FragmentExtensionsKt;
import com.drabenex.preguntados.ranking.v1.presentation.info.InfoPointsDialog;

final class InfoClickListener implements View.OnClickListener {

    final PlayersBinder binder;

    @Override
    public final void onClick(View it) {
        this.binder.fragment.getViewModel().infoPointsButtonClick();
        InfoPointsDialog dialog = new InfoPointsDialog(
                FragmentExtensionsKt.appCompatActivity(this.binder.fragment));
        dialog.show();
    }

    InfoClickListener(PlayersBinder binder) {
        this.binder = binder;
    }
}
