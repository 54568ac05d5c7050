package com.drabenex.preguntados.ranking.presentation.dialog;

import android.widget.LinearLayout;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the points dialog's container once its content view is set.
 */
final class ContainerInitializer implements Function0<LinearLayout> {
    private final RankingPointsDialog dialog;

    ContainerInitializer(RankingPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public LinearLayout invoke() {
        return (LinearLayout) dialog.findViewById(R.id.ranking_dialog_container);
    }
}
