/*
 * Container view for the power-up bar. It shows the coin and right-answer balances and hosts the
 * PowerUpButtons it is given. Buttons are kept in a map keyed by type, so they can be disabled one
 * at a time or enabled and disabled all together. A listener set through setOnClickLister reaches
 * only buttons added afterwards, so set it before addPowerUps.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class PowerUpsBar extends RelativeLayout {

    /**
     * If a second button has the same type, it replaces the first in the map while both stay in
     * the layout, so disable and enableAll then reach only the later one.
     */
    private final Map<PowerUp.Type, PowerUpButton> powerUpButtons = MapsKt.toMutableMap(MapsKt.emptyMap());
    private PowerUpButton.OnClickListener clickListener;
    @NotNull
    private final kotlin.Lazy coinsText$delegate;
    @NotNull
    private final kotlin.Lazy powerUpContainer$delegate;
    @NotNull
    private final kotlin.Lazy rightAnswerContainer$delegate;
    @NotNull
    private final kotlin.Lazy rightAnswerBalance$delegate;

    @NotNull
    private TextView getCoinsText() {
        return (TextView) coinsText$delegate.getValue();
    }

    @NotNull
    private LinearLayout getPowerUpContainer() {
        return (LinearLayout) powerUpContainer$delegate.getValue();
    }

    @NotNull
    private View getRightAnswerContainer() {
        return (View) rightAnswerContainer$delegate.getValue();
    }

    @NotNull
    private CustomFontTextView getRightAnswerBalance() {
        return (CustomFontTextView) rightAnswerBalance$delegate.getValue();
    }

    public PowerUpsBar(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.coinsText$delegate = UIBindingsKt.bind(this, R.id.power_up_bar_coins);
        this.powerUpContainer$delegate = UIBindingsKt.bind(this, R.id.power_up_buttons_container);
        this.rightAnswerContainer$delegate = UIBindingsKt.bind(this, R.id.ra_container);
        this.rightAnswerBalance$delegate = UIBindingsKt.bind(this, R.id.ra_balance);
        // The bindings above are lazy, so they are resolved only when a getter runs, which is
        // after this inflation.
        inflate(context, R.layout.view_game_question_power_up_bar, this);
    }

    public final void disable(@NotNull PowerUp.Type powerUpName) {
        // A type with no button here is silently ignored.
        PowerUpButton powerUpButton = powerUpButtons.get(powerUpName);
        if (powerUpButton != null) {
            powerUpButton.disable();
        }
    }

    public final void disableAll() {
        for (PowerUpButton button : powerUpButtons.values()) {
            button.disable();
        }
    }

    public final void enableAll() {
        for (PowerUpButton button : powerUpButtons.values()) {
            button.enable();
        }
    }

    public final void addPowerUps(@NotNull List<PowerUpButton> powerUps) {
        Iterator<PowerUpButton> iterator = powerUps.iterator();

        while (iterator.hasNext()) {
            PowerUpButton button = iterator.next();
            addPowerUpButton(button);
        }

    }

    public final void setOnClickLister(@NotNull PowerUpButton.OnClickListener callback) {
        this.clickListener = callback;
    }

    public final void setCoinsBalance(long balance) {
        // For example, a balance of 3 gives "3 " followed by the coin_plural string. The same text
        // becomes the content description, so screen readers announce the full amount.
        String coinText = String.valueOf(balance) + " " + coinLabelFor(balance);
        getCoinsText().setText(coinText);
        getCoinsText().setContentDescription(coinText);
    }

    public final void setRightAnswerBalance(long balance) {
        getRightAnswerBalance().setText(String.valueOf(balance));
    }

    public final void showRightAnswerBalance() {
        getRightAnswerContainer().setVisibility(VISIBLE);
    }

    private void addPowerUpButton(PowerUpButton button) {
        getPowerUpContainer().addView(button);
        // The map key is the button's own model type. If a listener was set earlier, it is
        // attached right away.
        powerUpButtons.put(button.getType(), button);
        PowerUpButton.OnClickListener listener = clickListener;
        if (listener != null) button.setOnClick(listener);
    }


    private String coinLabelFor(long balance) {
        Resources resources = getResources();
        String coinLabel;
        // Only balances above 1 take the plural label, so 0, 1 and negative values all use the
        // singular coin string.
        if (balance > 1) {
            coinLabel = resources.getString(R.string.coin_plural);
        } else {
            coinLabel = resources.getString(R.string.coin);
        }
        return coinLabel;
    }
}
