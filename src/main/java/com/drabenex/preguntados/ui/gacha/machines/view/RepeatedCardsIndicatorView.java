/*
 * Item indicator that shows the duplicates counter icon; the count text and the layout come from
 * UserItemIndicatorView.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;

public class RepeatedCardsIndicatorView extends UserItemIndicatorView {

    public RepeatedCardsIndicatorView(Context context) {
        super(context);
    }

    public RepeatedCardsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getItemIcon() {
        return R.drawable.dashboard_counter_duplicates;
    }
}
