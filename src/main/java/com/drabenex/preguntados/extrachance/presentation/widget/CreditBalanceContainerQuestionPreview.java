/*
 * Credit balance widget for the next-question preview screen. It shows a balance and offers
 * throttled minishop clicks like the plain container, but it inflates its own layout and starts
 * INVISIBLE instead of GONE, so its space is reserved before the balance is known.
 */
package com.drabenex.preguntados.extrachance.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.rxandroid.extension.ViewExtensionKt;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreditBalanceContainerQuestionPreview extends ConstraintLayout {

    /**
     * The lazy bindings are read only by the getters, which public methods call once the
     * constructor has inflated the layout into this view.
     */
    private final Lazy amount$delegate;
    private final Lazy miniShopButton$delegate;

    public CreditBalanceContainerQuestionPreview(Context context) {
        this(context, null, 0, 6, null);
    }

    public CreditBalanceContainerQuestionPreview(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CreditBalanceContainerQuestionPreview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.amount$delegate = UIBindingsKt.bind(this, R.id.currency_amount);
        this.miniShopButton$delegate = UIBindingsKt.bind(this, R.id.open_minishop_button);
        LayoutInflater.from(context).inflate(R.layout.ec_quesiton_preview_credit_balance_container_layout, this, true);
        // INVISIBLE keeps the widget's size in the layout, so showing the balance later does not
        // shift the views around it.
        setVisibility(View.INVISIBLE);
    }

    private final CustomFontTextView getAmount() {
        return (CustomFontTextView) this.amount$delegate.getValue();
    }

    private final CustomFontTextView getMiniShopButton() {
        return (CustomFontTextView) this.miniShopButton$delegate.getValue();
    }

    public final Observable<View> onOpenMiniShopClicked() {
        // Repeat taps inside three seconds of an emitted click are dropped: taps at 0, 2 and 4
        // seconds emit at 0 and 4.
        return ViewExtensionKt.onClickObservable(getMiniShopButton()).throttleFirst(3, TimeUnit.SECONDS);
    }

    public final void showCreditBalance(int balance) {
        // A balance of 250 is shown as the text "250"; the widget becomes visible on each call,
        // even if already visible.
        getAmount().setText(String.valueOf(balance));
        setVisibility(View.VISIBLE);
    }

    // Applies the default arguments selected by the bit mask.
    public CreditBalanceContainerQuestionPreview(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor nulls attributeSet and zeroes defStyleAttr;
        // mask 4 from the two-argument constructor keeps attributeSet and zeroes only
        // defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
