package com.drabenex.preguntados.ranking.presentation.dialog;

import android.widget.TextView;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the points dialog's points text once its content view is set.
 */
final class PointsTextViewInitializer implements Function0<TextView> {
    private final RankingPointsDialog dialog;

    PointsTextViewInitializer(RankingPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public TextView invoke() {
        return (TextView) dialog.findViewById(R.id.ranking_dialog_points);
    }
}
