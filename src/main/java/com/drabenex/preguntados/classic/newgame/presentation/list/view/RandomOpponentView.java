/*
 * A constraint layout that only inflates the random-opponent layout into itself; it holds no state
 * or setters, and every constructor ends in the three-argument one.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RandomOpponentView extends ConstraintLayout {
    public RandomOpponentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RandomOpponentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public RandomOpponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(context, R.layout.view_random_opponent, this);
    }

    /**
     * Mask bit 2 swaps attrs for null and bit 4 swaps defStyle for 0; the one-argument constructor
     * passes 6 for both, the two-argument one passes 4.
     */
    public /* synthetic */ RandomOpponentView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }
}
