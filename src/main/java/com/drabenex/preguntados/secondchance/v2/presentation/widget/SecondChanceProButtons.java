/*
 * Custom layout holding the pro second-chance controls: a free button priced in coins and a paid
 * button priced in credits, each with its own amount text, inflated from
 * second_chance_pro_buttons. Only one button is visible at a time. showFreeButton and
 * showPaidButton each show one, hide the other with GONE and write the price. Click actions are
 * attached per button, while clickability is switched for both together.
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

public final class SecondChanceProButtons extends ConstraintLayout {

    /**
     * Each delegate resolves its view lazily on first read, after the constructor has inflated the
     * layout.
     */
    private final Lazy freeButton$delegate = UIBindingsKt.bind(this, R.id.second_chance_free_button);
    private final Lazy paidButton$delegate = UIBindingsKt.bind(this, R.id.second_chance_paid_button);
    private final Lazy paidInCreditsAmountText$delegate = UIBindingsKt.bind(this, R.id.paid_button_amount_title);
    /**
     * Amount text that goes with the free button; showFreeButton writes the coin price here.
     */
    private final Lazy paidInCoinsAmountText$delegate = UIBindingsKt.bind(this, R.id.paid_button_amount_title_free);
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Creates the map lazily. A miss stores whatever findViewById returns, null included, so a
     * null entry is looked up again on the next call.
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

    public SecondChanceProButtons(Context context) {
        // Mask 6 defaults attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public SecondChanceProButtons(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and defaults defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public SecondChanceProButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflates before any lazy binding is read, so the getters find their children.
        LayoutInflater.from(context).inflate(R.layout.second_chance_pro_buttons, this, true);
    }

    // Default-argument constructor: bits in mask select defaults for attrs (2) and defStyleAttr (4)
    public SecondChanceProButtons(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final CustomLinearButton getFreeButton() {
        return (CustomLinearButton) freeButton$delegate.getValue();
    }

    private final CustomLinearButton getPaidButton() {
        return (CustomLinearButton) paidButton$delegate.getValue();
    }

    private final CustomFontTextView getPaidInCreditsAmountText() {
        return (CustomFontTextView) paidInCreditsAmountText$delegate.getValue();
    }

    private final CustomFontTextView getPaidInCoinsAmountText() {
        return (CustomFontTextView) paidInCoinsAmountText$delegate.getValue();
    }

    public final void onFreeButtonPressed(final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        // Replaces any previous listener on the free button.
        getFreeButton().setOnClickListener(new ProFreeClickListener(action));
    }

    public final void onPaidButtonPressed(final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");

        getPaidButton().setOnClickListener(new ProPaidClickListener(action));
    }

    public final void showFreeButton(long price) {
        getFreeButton().setVisibility(VISIBLE);
        // GONE rather than INVISIBLE, so the hidden paid button takes no layout space. A price of
        // 120 shows as "120".
        getPaidButton().setVisibility(GONE);
        getPaidInCoinsAmountText().setText(String.valueOf(price));
    }

    public final void showPaidButton(int price) {
        getPaidButton().setVisibility(VISIBLE);
        getFreeButton().setVisibility(GONE);
        // The credit price arrives as an int while the coin price is a long; each is written as
        // its decimal string.
        getPaidInCreditsAmountText().setText(String.valueOf(price));
    }

    public final void disableButtons() {
        // Changes clickability only; visibility and texts stay as they are.
        getFreeButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    public final void enableButtons() {
        getFreeButton().setClickable(true);
        getPaidButton().setClickable(true);
    }

    /**
     * Property references for the four delegated views, in field order.
     */
    static final KProperty[] properties = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceProButtons.class), "freeButton", "getFreeButton()Lcom/drabenex/tools/widgetv2/CustomLinearButton;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceProButtons.class), "paidButton", "getPaidButton()Lcom/drabenex/tools/widgetv2/CustomLinearButton;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceProButtons.class), "paidInCreditsAmountText", "getPaidInCreditsAmountText()Lcom/drabenex/tools/widget/CustomFontTextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SecondChanceProButtons.class), "paidInCoinsAmountText", "getPaidInCoinsAmountText()Lcom/drabenex/tools/widget/CustomFontTextView;"))};
}
