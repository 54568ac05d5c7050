/*
 * Shows the coin balance and a row of power-up buttons for a game question. Buttons go into a
 * container view and are also indexed by type, so usePowerUp and refreshPowerUps can reach them.
 * The click listener is attached to each button only as it is added, so setOnClickLister must run
 * before addPowerUps for buttons to get it.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.powerups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v2.core.domain.PowerUpName;
import com.drabenex.preguntados.ui.binding.ViewBinder;

import kotlin.collections.MapsKt;
import kotlin.Lazy;

import java.util.List;
import java.util.Map;

public final class PowerUpsBar extends RelativeLayout {

    // Child views are resolved lazily on first access.
    private final Lazy coinsTextLazy = ViewBinder.bindView(this, R.id.power_up_bar_coins);
    private final Lazy powerUpContainerLazy = ViewBinder.bindView(this, R.id.power_up_buttons_container);
    /**
     * A second button of the same type replaces the first in this map while both stay in the
     * container, so only the later one is used or refreshed.
     */
    private final Map<PowerUpName, PowerUpButton> powerUpViews = MapsKt.toMutableMap(MapsKt.emptyMap());
    private PowerUpClickListener onClickListener;

    public PowerUpsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_game_question_power_up_bar, this);
    }

    public final void setCoinsBalance(long coinBalance) {
        // The count and its label are joined with a space, for example "5 " plus the plural label;
        // the same text is also the content description for accessibility.
        String coinsText = String.valueOf(coinBalance) + " " + getCoinLabel(coinBalance);
        getCoinsText().setText(coinsText);
        getCoinsText().setContentDescription(coinsText);
    }

    public final void addPowerUps(List<PowerUpButton> powerUps) {
        for (PowerUpButton powerUp : powerUps) {
            addPowerUpView(powerUp);
        }
    }

    private void addPowerUpView(PowerUpButton button) {
        getPowerUpContainer().addView(button);
        powerUpViews.put(button.getType(), button);
        // Buttons added while no listener is set never get one, and setting a listener later does
        // not reach buttons already added.
        if (onClickListener != null) {
            PowerUpClickListener listener = onClickListener;
            if (listener == null) {
                throw new NullPointerException();
            }
            button.setOnClick(listener);
        }
    }

    /**
     * Only stores the listener; it takes effect for buttons added after this call.
     */
    public final void setOnClickLister(PowerUpClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A name with no matching button is ignored.
     */
    public final void usePowerUp(PowerUpName powerUpName) {
        PowerUpButton powerUp = powerUpViews.get(powerUpName);
        if (powerUp != null) {
            powerUp.use();
        }
    }

    private String getCoinLabel(long coinBalance) {
        String label;
        // Only balances above 1 take the plural label, so 0 and 1 both use the singular one.
        label = coinBalance > 1 ? getResources().getString(R.string.coin_plural) : getResources().getString(R.string.coin);

        return label;
    }

    public final void refreshPowerUps() {
        for (Map.Entry<PowerUpName, PowerUpButton> entry : powerUpViews.entrySet()) {
            entry.getValue().refresh();
        }
    }

    private final TextView getCoinsText() {
        Lazy lazy = this.coinsTextLazy;

        return (TextView) lazy.getValue();
    }

    private final LinearLayout getPowerUpContainer() {
        Lazy lazy = this.powerUpContainerLazy;

        return (LinearLayout) lazy.getValue();
    }
}
