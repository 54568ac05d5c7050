/*
 * Shows the player's credit balance and offers clicks on the minishop button as a throttled
 * stream. The constructor inflates the layout and hides the widget, which stays gone until
 * showCreditBalance writes a number and makes it visible.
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

public final class CreditBalanceContainer extends ConstraintLayout {

    /**
     * Both lazy bindings are read only through the getters, which run from public methods after
     * the constructor has finished inflating the layout.
     */
    private final Lazy amount$delegate;
    private final Lazy miniShopButton$delegate;

    public CreditBalanceContainer(Context context) {
        this(context, null, 0, 6, null);
    }

    public CreditBalanceContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CreditBalanceContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.amount$delegate = UIBindingsKt.bind(this, R.id.currency_amount);
        this.miniShopButton$delegate = UIBindingsKt.bind(this, R.id.open_minishop_button);
        LayoutInflater.from(context).inflate(R.layout.credit_balance_container_layout, this, true);
        // GONE, not INVISIBLE, so the hidden widget takes no layout space until a balance arrives.
        setVisibility(View.GONE);
    }

    private final CustomFontTextView getAmount() {
        return (CustomFontTextView) this.amount$delegate.getValue();
    }

    private final CustomFontTextView getMiniShopButton() {
        return (CustomFontTextView) this.miniShopButton$delegate.getValue();
    }

    public final Observable<View> onOpenMiniShopClicked() {
        // throttleFirst passes one click, then drops clicks for three seconds: taps at 0, 1 and
        // 3.5 seconds emit at 0 and 3.5.
        return ViewExtensionKt.onClickObservable(getMiniShopButton()).throttleFirst(3, TimeUnit.SECONDS);
    }

    public final void showCreditBalance(int balance) {
        getAmount().setText(String.valueOf(balance));
        setVisibility(View.VISIBLE);
    }

    // Applies the default arguments selected by the bit mask.
    public CreditBalanceContainer(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The one-argument constructor passes mask 6 (bits 2 and 4), so both defaults apply; the
        // two-argument one passes 4, so only defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
