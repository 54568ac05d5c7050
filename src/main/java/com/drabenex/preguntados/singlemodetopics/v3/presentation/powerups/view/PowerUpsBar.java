/*
 * Holds a row of PowerUpButtons plus a coins balance label and a right-answer balance block, all
 * inflated from one layout in the constructor. Buttons are added to a LinearLayout and also
 * indexed by power-up type, so they can be disabled one at a time or switched together. The click
 * listener must be set with setOnClickLister before addPowerUps, because each button receives it
 * only when that button is added. The balance setters only format numbers into their labels.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Map;

public final class PowerUpsBar extends RelativeLayout {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpsBar.class), "coinsText", "getCoinsText()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpsBar.class), "powerUpContainer", "getPowerUpContainer()Landroid/widget/LinearLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpsBar.class), "rightAnswerContainer", "getRightAnswerContainer()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpsBar.class), "rightAnswerBalance", "getRightAnswerBalance()Lcom/drabenex/tools/widget/CustomFontTextView;"))};
    /**
     * Lazy bindings: each view is looked up on first access, which works because the constructor
     * inflates the layout before any getter runs.
     */
    private final Lazy coinsText$delegate = UIBindingsKt.bind(this, R.id.power_up_bar_coins);
    private PowerUpButton.OnClickListener clickListener;
    private final Lazy powerUpContainer$delegate = UIBindingsKt.bind(this, R.id.power_up_buttons_container);
    /**
     * Keyed by type: a second button of the same type replaces the map entry while both stay in
     * the container. After that, disable, disableAll and enableAll reach only the later button.
     */
    private final Map<PowerUp.Type, PowerUpButton> powerUpButtons = MapsKt.toMutableMap(MapsKt.emptyMap());
    private final Lazy rightAnswerBalance$delegate = UIBindingsKt.bind(this, R.id.ra_balance);
    private final Lazy rightAnswerContainer$delegate = UIBindingsKt.bind(this, R.id.ra_container);

    public PowerUpsBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null AttributeSet throws, so code that creates the bar directly must pass one.
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        View.inflate(context, R.layout.view_game_question_power_up_bar, this);
    }

    private final void addPowerUpButton(PowerUpButton powerUpButton) {
        getPowerUpContainer().addView(powerUpButton);
        this.powerUpButtons.put(powerUpButton.getType(), powerUpButton);
        // A listener set after this point never reaches this button. With none set, the button
        // keeps whatever listener it already had.
        PowerUpButton.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            powerUpButton.setOnClick(onClickListener);
        }
    }

    private final String getCoinLabel(long amount) {
        // Plural only above 1: 0, 1 and negative amounts get the coin string, and 2 gets
        // coin_plural.
        return amount > 1 ? getResources().getString(R.string.coin_plural) : getResources().getString(R.string.coin);
    }

    private final TextView getCoinsText() {
        return (TextView) this.coinsText$delegate.getValue();
    }

    private final LinearLayout getPowerUpContainer() {
        return (LinearLayout) this.powerUpContainer$delegate.getValue();
    }

    private final CustomFontTextView getRightAnswerBalance() {
        return (CustomFontTextView) this.rightAnswerBalance$delegate.getValue();
    }

    private final View getRightAnswerContainer() {
        return (View) this.rightAnswerContainer$delegate.getValue();
    }

    public final void addPowerUps(List<PowerUpButton> list) {
        Intrinsics.checkParameterIsNotNull(list, "powerUps");
        for (PowerUpButton powerUpButton : list) {
            addPowerUpButton(powerUpButton);
        }
    }

    public final void disable(PowerUp.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "powerUpName");
        // A type with no button is ignored and does not fail.
        PowerUpButton powerUpButton = this.powerUpButtons.get(type);
        if (powerUpButton != null) {
            powerUpButton.disable();
        }
    }

    public final void disableAll() {
        for (PowerUpButton powerUpButton : this.powerUpButtons.values()) {
            powerUpButton.disable();
        }
    }

    public final void enableAll() {
        for (PowerUpButton powerUpButton : this.powerUpButtons.values()) {
            powerUpButton.enable();
        }
    }

    public final void setCoinsBalance(long balance) {
        // Example: balance 3 yields "3 " followed by the coin_plural string. The same text goes
        // into the content description, so screen readers announce the label.
        String text = balance + " " + getCoinLabel(balance);
        getCoinsText().setText(text);
        getCoinsText().setContentDescription(text);
    }

    public final void setOnClickLister(PowerUpButton.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "callback");
        // The listener is only stored; buttons already added keep their old listener.
        this.clickListener = onClickListener;
    }

    public final void setRightAnswerBalance(long balance) {
        // A plain number with no unit label, unlike the coins text.
        getRightAnswerBalance().setText(String.valueOf(balance));
    }

    public final void showRightAnswerBalance() {
        // Nothing in this class hides the container again.
        getRightAnswerContainer().setVisibility(View.VISIBLE);
    }
}
