/*
 * Custom snackbar content for the ranking screen: a ConstraintLayout that inflates its own layout
 * and implements the material ContentViewCallback so it can serve as a snackbar's content view.
 * The two shorter constructors delegate to the three-argument one, so inflation happens once
 * whichever constructor is used.
 */
package com.drabenex.preguntados.ranking.presentation.snackbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ranking.R;
import com.google.android.material.snackbar.ContentViewCallback;

public final class RankingSnackBarView extends ConstraintLayout implements ContentViewCallback {

    public RankingSnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this view as the root, so the layout's children become direct
        // children here.
        inflate(context, R.layout.view_snack_bar_ranking, this);
        // Lets children draw into the padding area instead of being clipped at it.
        setClipToPadding(false);
    }

    public RankingSnackBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingSnackBarView(Context context) {
        this(context, null);
    }

    /**
     * Left empty, so no animation of the inner content happens when the snackbar appears.
     */
    @Override
    public void animateContentIn(int delay, int duration) {

    }

    /**
     * Left empty as well, so nothing is animated when the snackbar is dismissed.
     */
    @Override
    public void animateContentOut(int delay, int duration) {

    }
}
