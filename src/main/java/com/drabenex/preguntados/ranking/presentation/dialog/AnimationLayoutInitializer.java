package com.drabenex.preguntados.ranking.presentation.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the points dialog's animated layout once its content view is set.
 */
final class AnimationLayoutInitializer implements Function0<ConstraintLayout> {
    private final RankingPointsDialog dialog;

    AnimationLayoutInitializer(RankingPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public ConstraintLayout invoke() {
        return (ConstraintLayout) dialog.findViewById(R.id.ranking_animated_layout);
    }
}
