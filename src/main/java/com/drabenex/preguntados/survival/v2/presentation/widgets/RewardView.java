/*
 * Shows a reward amount inside a frame inflated from its own layout. show makes the frame visible
 * and writes the amount taken from ScoreViewData, and hide removes the frame from the layout.
 */
package com.drabenex.preguntados.survival.v2.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;

import kotlin.Lazy;

public final class RewardView extends FrameLayout {

    private final Lazy amountTextView$delegate = UIBindingsKt.bind(this, R.id.reward_amount);

    private TextView getAmountTextView() {
        return (TextView)amountTextView$delegate.getValue();
    }

    public RewardView(final Context context) {
        this(context, null, 0);
    }

    public RewardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.survival_view_reward_v2, this, true);
    }

    /**
     * The amount is written as plain decimal digits with no grouping, so 1500 appears as "1500".
     * Visibility is set on every call, so calling show after hide works.
     */
    public final void show(final ScoreViewData scoreViewData) {
        setVisibility(View.VISIBLE);

        final int amount = scoreViewData.getAmount();
        getAmountTextView().setText(String.valueOf(amount));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden frame also gives up its layout space.
     */
    public final void hide() {
        setVisibility(View.GONE);
    }
}
