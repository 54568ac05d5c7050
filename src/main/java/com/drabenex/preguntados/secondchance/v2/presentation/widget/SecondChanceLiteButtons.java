/*
 * Custom layout holding the lite second-chance controls: a video button, a paid button and the
 * paid amount text. They are inflated from second_chance_lite_buttons into this layout and looked
 * up lazily through bind delegates on first access. Callers attach both click actions with
 * onButtonsPressed and block or unblock both buttons together. The video button's activated state
 * is toggled separately from clickability.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.widget;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SecondChanceLiteButtons extends ConstraintLayout {

    /**
     * Each delegate resolves its view lazily on first read; the constructor inflates the layout
     * before any getter can run.
     */
    private final Lazy videoButton$delegate = UIBindingsKt.bind(this, R.id.second_chance_video_button);
    private final Lazy paidButton$delegate = UIBindingsKt.bind(this, R.id.second_chance_paid_button);
    private final Lazy paidAmountText$delegate = UIBindingsKt.bind(this, R.id.paid_button_amount_title);
    /**
     * Id-to-view map for _$_findCachedViewById, created on its first use.
     */
    private HashMap _$_findViewCache;

    public SecondChanceLiteButtons(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public SecondChanceLiteButtons(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public SecondChanceLiteButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Passing true attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.second_chance_lite_buttons, this, true);
    }

    // Default-argument constructor: bits in mask select defaults for attrs (2) and defStyleAttr (4)
    public SecondChanceLiteButtons(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final CustomLinearButton getVideoButton() {
        return (CustomLinearButton) videoButton$delegate.getValue();
    }

    private final CustomLinearButton getPaidButton() {
        return (CustomLinearButton) paidButton$delegate.getValue();
    }

    private final CustomFontTextView getPaidAmountText() {
        return (CustomFontTextView) paidAmountText$delegate.getValue();
    }

    /**
     * setClickable(false) stops both buttons from delivering clicks until enableButtons restores
     * them.
     */
    public final void disableButtons() {
        getVideoButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    public final void enableButtons() {
        getVideoButton().setClickable(true);
        getPaidButton().setClickable(true);
    }

    public final void onButtonsPressed(Function0<Unit> freeOnPressed, Function0<Unit> paidOnPressed) {
        Intrinsics.checkParameterIsNotNull(freeOnPressed, "onFree");
        Intrinsics.checkParameterIsNotNull(paidOnPressed, "onPaid");

        // Each call replaces any listener set earlier on the same button.
        getVideoButton().setOnClickListener(new LiteFreeClickListener(freeOnPressed));

        getPaidButton().setOnClickListener(new LitePaidClickListener(paidOnPressed));
    }

    public final void showPaidSecondChanceAmount(int amount) {
        // The amount is written as its decimal string, so 15 shows as "15".
        getPaidAmountText().setText(String.valueOf(amount));
    }

    public final void disableVideoButton() {
        // Only toggles the activated state, which drawables can style. Clicks on the video button
        // still reach its listener.
        getVideoButton().setActivated(false);
    }

    public final void enableVideoButton() {
        getVideoButton().setActivated(true);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * On a miss, the result of findViewById is stored even when it is null, so a null entry
     * triggers a fresh lookup next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    /**
     * Property references for the three delegated views, in field order.
     */
    static final KProperty[] properties = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceLiteButtons.class), "videoButton", "getVideoButton()Lcom/drabenex/tools/widgetv2/CustomLinearButton;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceLiteButtons.class), "paidButton", "getPaidButton()Lcom/drabenex/tools/widgetv2/CustomLinearButton;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceLiteButtons.class), "paidAmountText", "getPaidAmountText()Lcom/drabenex/tools/widget/CustomFontTextView;"))};
}
