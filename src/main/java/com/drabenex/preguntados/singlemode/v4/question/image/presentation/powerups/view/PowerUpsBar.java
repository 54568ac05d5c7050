/*
 * Hosts a row of PowerUpButtons plus coin and right-answer balance labels. Buttons are added in
 * list order to a LinearLayout and indexed by their PowerUp.Type, so they can be disabled one by
 * one or all switched together. A click listener set through setOnClickLister is passed to each
 * button as it is added.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PowerUpsBar extends RelativeLayout {
    /**
     * With two buttons of the same type, both stay in the container, but only the later one stays
     * in this map. After that, disable(type), disableAll and enableAll reach only that later
     * button.
     */
    private final Map<PowerUp.Type, PowerUpButton> powerUpButtons = MapsKt.toMutableMap(MapsKt.<PowerUp.Type, PowerUpButton>emptyMap());
    private final Lazy coinsTextDelegate = UIBindingsKt.bind(this, R.id.power_up_bar_coins);
    private final Lazy powerUpContainerDelegate = UIBindingsKt.bind(this, R.id.power_up_buttons_container);
    private final Lazy rightAnswerContainerDelegate = UIBindingsKt.bind(this, R.id.ra_container);
    private final Lazy rightAnswerBalanceDelegate = UIBindingsKt.bind(this, R.id.ra_balance);
    /**
     * Applied only when a button is added, so setOnClickLister must run before addPowerUps;
     * buttons added earlier never receive it.
     */
    private PowerUpButton.OnClickListener clickListener;

    public PowerUpsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_game_question_power_up_bar, this);
    }

    private void addPowerUpButton(PowerUpButton powerUp) {
        getPowerUpContainer().addView(powerUp);
        powerUpButtons.put(powerUp.getType(), powerUp);
        if (clickListener != null)
            powerUp.setOnClick(clickListener);
    }

    /**
     * Only a balance above 1 takes the plural string; 0, 1 and negative balances take the
     * singular. For example, 5 gives R.string.coin_plural and 1 gives R.string.coin.
     */
    private String getCoinsLabel(long balance) {
        Resources resources = getResources();
        String coins = resources.getString(balance > 1 ? R.string.coin_plural : R.string.coin);
        // Throws if the lookup returned null, and the message names whichever resource expression
        // was used.
        Intrinsics.checkNotNullExpressionValue(coins, balance > 1
                ? "resources.getString(R.string.coin_plural)"
                : "resources.getString(R.string.coin)");
        return coins;
    }

    public final void addPowerUps(List<PowerUpButton> powerUps) {
        Intrinsics.checkNotNullParameter(powerUps, "powerUps");
        Iterator iterator = powerUps.iterator();
        while (iterator.hasNext()) {
            addPowerUpButton((PowerUpButton) iterator.next());
        }

    }

    /**
     * A type with no button is silently ignored.
     */
    public final void disable(PowerUp.Type powerUpName) {
        Intrinsics.checkNotNullParameter(powerUpName, "powerUpName");
        PowerUpButton button = powerUpButtons.get(powerUpName);
        if (button != null)
            button.disable();
    }

    public final void disableAll() {
        Iterator iterator = powerUpButtons.values().iterator();
        while (iterator.hasNext()) {
            ((PowerUpButton) iterator.next()).disable();
        }

    }

    public final void enableAll() {
        Iterator iterator = powerUpButtons.values().iterator();
        while (iterator.hasNext()) {
            ((PowerUpButton) iterator.next()).enable();
        }

    }

    private TextView getCoinsText() {
        return (TextView) coinsTextDelegate.getValue();
    }

    private LinearLayout getPowerUpContainer() {
        return (LinearLayout) powerUpContainerDelegate.getValue();
    }

    private CustomFontTextView getRightAnswerBalance() {
        return (CustomFontTextView) rightAnswerBalanceDelegate.getValue();
    }

    private View getRightAnswerContainer() {
        return (View) rightAnswerContainerDelegate.getValue();
    }

    /**
     * For example, a balance of 3 gives "3 " followed by the plural label. The same text is set as
     * the content description so that screen readers announce it.
     */
    public final void setCoinsBalance(long balance) {
        String text = String.valueOf(balance) + " " + this.getCoinsLabel(balance);
        getCoinsText().setText(text);
        getCoinsText().setContentDescription(text);
    }

    public final void setOnClickLister(PowerUpButton.OnClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.clickListener = callback;
    }

    /**
     * This sets only the number; the container stays as it is until showRightAnswerBalance makes
     * it visible, and nothing here hides it again.
     */
    public final void setRightAnswerBalance(long balance) {
        getRightAnswerBalance().setText(String.valueOf(balance));
    }

    public final void showRightAnswerBalance() {
        getRightAnswerContainer().setVisibility(VISIBLE);
    }

}
