/*
 * Holds the pro extra chance choice: a free button and a paid button, with showFreeButton and
 * showPaidButton each making one visible and writing its amount. Actions are attached through
 * onFreeButtonPressed and onPaidButtonPressed as click listeners, and enableButtons or
 * disableButtons toggle clickability on both together.
 */
package com.drabenex.preguntados.extrachance.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.aqua.ImageAquaButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtraChanceProButtons extends ConstraintLayout {

    /**
     * Both bindings are lazy and read through the getters, which public methods call only after
     * the constructor has inflated the layout.
     */
    private final Lazy freeButton$delegate;
    private final Lazy paidButton$delegate;

    public ExtraChanceProButtons(Context context) {
        this(context, null, 0, 6, null);
    }

    public ExtraChanceProButtons(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ExtraChanceProButtons(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.freeButton$delegate = UIBindingsKt.bind(this, R.id.extra_chance_free_button);
        this.paidButton$delegate = UIBindingsKt.bind(this, R.id.extra_chance_paid_button);
        LayoutInflater.from(context).inflate(R.layout.extra_chance_pro_buttons, this, true);
    }

    private final ImageAquaButton getFreeButton() {
        return (ImageAquaButton) this.freeButton$delegate.getValue();
    }

    private final ImageAquaButton getPaidButton() {
        return (ImageAquaButton) this.paidButton$delegate.getValue();
    }

    /**
     * Only clickability changes; whichever button is visible stays visible.
     */
    public final void disableButtons() {
        getFreeButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    public final void enableButtons() {
        getFreeButton().setClickable(true);
        getPaidButton().setClickable(true);
    }

    /**
     * A later call replaces the earlier listener, so only the last registered action runs.
     */
    public final void onFreeButtonPressed(Function0<Unit> action) {
        getFreeButton().setOnClickListener(new ProButtonsFreeClickListener(action));
    }

    public final void onPaidButtonPressed(Function0<Unit> action) {
        getPaidButton().setOnClickListener(new ProButtonsPaidClickListener(action));
    }

    /**
     * The free button is shown with its amount and the paid one removed; an amount of 0 is written
     * as "0".
     */
    public final void showFreeButton(int amount) {
        getFreeButton().setVisibility(View.VISIBLE);
        getPaidButton().setVisibility(View.GONE);
        getFreeButton().setText(String.valueOf(amount));
    }

    /**
     * The mirror of showFreeButton: the paid button shows the amount, for example 15 as "15", and
     * the free button is removed.
     */
    public final void showPaidButton(int amount) {
        getPaidButton().setVisibility(View.VISIBLE);
        getFreeButton().setVisibility(View.GONE);
        getPaidButton().setText(String.valueOf(amount));
    }

    // Applies the default arguments selected by the bit mask.
    public ExtraChanceProButtons(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor defaults both attributeSet and defStyleAttr;
        // mask 4 defaults only defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
