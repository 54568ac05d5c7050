/*
 * An item indicator that differs from UserItemIndicatorView only in its icon, returning
 * R.drawable.dashboard_counter_duplicates from getItemIcon.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;

public class RepeatedCardsIndicatorView extends UserItemIndicatorView{

    public RepeatedCardsIndicatorView(Context context) {
        super(context);
    }

    public RepeatedCardsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getItemIcon() {
        return R.drawable.dashboard_counter_duplicates;
    }
}
