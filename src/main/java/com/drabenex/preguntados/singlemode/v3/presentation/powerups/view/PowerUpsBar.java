/*
 * Hosts the power-up buttons in a container, together with the coins balance and the right-answer
 * balance. Buttons are tracked by power-up type, so they can be disabled one at a time or all at
 * once. A click listener set with setOnClickLister is attached to each button as it is added.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view;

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

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.MapsKt;

public final class PowerUpsBar extends RelativeLayout {

    /**
     * Holds one entry per type. Adding a second button of the same type replaces the map entry
     * while both stay in the container, so only the newer one is reached by disable, disableAll
     * and enableAll.
     */
    private final Map<PowerUp.Type, PowerUpButton> powerUpButtons = MapsKt.toMutableMap(MapsKt.emptyMap());

    private final Lazy coinsTextLazy;

    private final Lazy powerUpContainerLazy;

    private final Lazy rightAnswerContainerLazy;

    private final Lazy rightAnswerBalanceLazy;

    private PowerUpButton.OnClickListener clickListener;

    public PowerUpsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.coinsTextLazy = UIBindingsKt.bind(this, R.id.power_up_bar_coins);
        this.powerUpContainerLazy = UIBindingsKt.bind(this, R.id.power_up_buttons_container);
        this.rightAnswerContainerLazy = UIBindingsKt.bind(this, R.id.ra_container);
        this.rightAnswerBalanceLazy = UIBindingsKt.bind(this, R.id.ra_balance);

        // The lazy bindings above are read only after this inflation has added the layout's
        // children.
        inflate(context, R.layout.view_game_question_power_up_bar, this);
    }

    public void setCoinsBalance(long coins) {
        // For example, 5 gives "5" followed by the plural label; the same text is used as the
        // content description for accessibility.
        String coinsBalanceText = coins + " " + getCoinsLabel(coins);
        getCoinsText().setText(coinsBalanceText);
        getCoinsText().setContentDescription(coinsBalanceText);
    }

    public void setRightAnswerBalance(long quantity) {
        getRightAnswerBalance().setText("" + quantity);
    }

    public void setOnClickLister(PowerUpButton.OnClickListener callback) {
        this.clickListener = callback;
    }

    public void addPowerUps(List<PowerUpButton> powerUps) {
        for (PowerUpButton powerUp : powerUps) {
            addPowerUpButton(powerUp);
        }
    }

    public void disable(PowerUp.Type powerUpName) {
        // An unknown type is ignored rather than causing a failure.
        PowerUpButton button = powerUpButtons.get(powerUpName);

        if (button != null) {
            button.disable();
        }
    }

    public void disableAll() {
        for (PowerUpButton powerUpButton : powerUpButtons.values()) {
            powerUpButton.disable();
        }
    }

    public void enableAll() {
        for (PowerUpButton powerUpButton : powerUpButtons.values()) {
            powerUpButton.enable();
        }
    }

    /**
     * The right-answer container is only made visible here; nothing in this class hides it again.
     */
    public void showRightAnswerBalance() {
        getRightAnswerContainer().setVisibility(VISIBLE);
    }

    private String getCoinsLabel(long coins) {
        Resources resources = getResources();
        // Only values above 1 take the plural string; 1, 0 and negative values use the singular.
        if (coins > 1) {
            return resources.getString(R.string.coin_plural);
        } else {
            return resources.getString(R.string.coin);
        }
    }

    private void addPowerUpButton(PowerUpButton powerUp) {
        getPowerUpContainer().addView(powerUp);
        powerUpButtons.put(powerUp.getType(), powerUp);
        // Buttons added before a listener is set get no click handling, so setOnClickLister must
        // be called before addPowerUps.
        if (clickListener != null) {
            powerUp.setOnClick(clickListener);
        }
    }

    private TextView getCoinsText() {
        return (TextView) coinsTextLazy.getValue();
    }

    private LinearLayout getPowerUpContainer() {
        return (LinearLayout) powerUpContainerLazy.getValue();
    }

    private View getRightAnswerContainer() {
        return (View) rightAnswerContainerLazy.getValue();
    }

    private CustomFontTextView getRightAnswerBalance() {
        return (CustomFontTextView) rightAnswerBalanceLazy.getValue();
    }

}
