/*
 * Compound view for the Lite extra-chance buttons: a video button and a paid button with an amount
 * label, inflated from its own layout into itself. Only one of the two is visible at a time,
 * chosen by showVideoButton or showPaidExtraChanceAmount. Callers register click actions as Kotlin
 * functions and toggle clickability of both buttons together. Child views are reached through lazy
 * bindings, with a separate id-keyed cache for direct lookups.
 */
package com.drabenex.preguntados.extrachance.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class ExtraChanceVersionTwoLiteButtons extends ConstraintLayout {

    /**
     * Lazy holders are created in the constructor before inflation; their values are only read
     * through the getters below.
     */
    private final Lazy videoButton;
    private final Lazy paidButton;
    private final Lazy paidAmountText;
    private HashMap _$_findViewCache;

    public ExtraChanceVersionTwoLiteButtons(Context c) {
        // Delegates with null attributes and a default style of 0.
        this(c, null, 0);
    }

    public ExtraChanceVersionTwoLiteButtons(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public ExtraChanceVersionTwoLiteButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.videoButton = UIBindingsKt.bind(this, R.id.extra_chance_video_button);
        this.paidButton = UIBindingsKt.bind(this, R.id.extra_chance_paid_button);
        this.paidAmountText = UIBindingsKt.bind(this, R.id.paid_button_amount_title);

        // Attaches the layout to this view, so the bound ids are found among its children.
        LayoutInflater.from(context).inflate(R.layout.extra_chance_v2_lite_buttons, this, true);
    }

    private final CustomLinearButton getVideoButton() {
        return (CustomLinearButton) videoButton.getValue();
    }

    private final CustomLinearButton getPaidButton() {
        return (CustomLinearButton) paidButton.getValue();
    }

    private final CustomFontTextView getPaidAmountText() {
        return (CustomFontTextView) paidAmountText.getValue();
    }

    public final void disableVideoButton() {
        // Clears activation as well; enableButtons restores only clickability, so afterwards the
        // video button accepts clicks again but stays not activated.
        getVideoButton().setActivated(false);
        getVideoButton().setClickable(false);
    }

    public final void disableButtons() {
        // Visibility is untouched, so both buttons stay on screen but ignore clicks.
        getVideoButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    public final void enableButtons() {
        getVideoButton().setClickable(true);
        getPaidButton().setClickable(true);
    }

    public final void onVideoButtonPressed(Function0<Unit> action) {
        // Replaces any earlier listener, and on Android setting a listener also makes the button
        // clickable again, undoing an earlier disableButtons.
        getVideoButton().setOnClickListener(view -> {
            action.invoke();
        });
    }

    public final void onPaidButtonPressed(Function0<Unit> action) {
        getPaidButton().setOnClickListener(view -> {
            action.invoke();
        });
    }

    public final void showVideoButton() {
        getVideoButton().setVisibility(VISIBLE);
        // GONE removes the paid button from the layout rather than leaving its space empty.
        getPaidButton().setVisibility(GONE);
    }

    public final void showPaidExtraChanceAmount(int i) {
        getPaidButton().setVisibility(VISIBLE);
        getVideoButton().setVisibility(GONE);
        // The amount is rendered as a plain decimal string, for example 25 becomes "25".
        getPaidAmountText().setText(String.valueOf(i));
    }

    public void _$_clearFindViewByIdCache() {
        // Nothing to do when no lookup has created the cache yet.
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    public View _$_findCachedViewById(int id) {
        // The cache is created on the first lookup.
        if (_$_findViewCache == null) _$_findViewCache = new HashMap();

        View view = (View) _$_findViewCache.get(id);
        // A null lookup is stored but then reads the same as a miss, so an absent id is searched
        // again on every call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }
}
