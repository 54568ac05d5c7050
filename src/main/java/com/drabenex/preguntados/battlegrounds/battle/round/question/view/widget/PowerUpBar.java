/*
 * Holds a row of power-up buttons and a coin balance label for the question screen. Callers add
 * buttons through addPowerUpButton, which places each one in the container and also indexes it by
 * its power-up name. disable and disableAll find buttons through that index. The balance label is
 * rebuilt from a Coins value each time it is set.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.pro.R;

import java.util.HashMap;
import java.util.Map;

public class PowerUpBar extends RelativeLayout {

    public static final String BLANK_SPACE = " ";
    /**
     * Keyed by each button's type; adding a second button of the same type replaces the map entry,
     * but both stay in the container, so later disable calls reach only the newer one.
     */
    private Map<PowerUp.Name, PowerUpButton> powerUpButtons;
    private LinearLayout buttonsContainer;
    private TextView coinsText;

    public PowerUpBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PowerUpBar(final Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_game_question_power_up_bar, this, true);

        coinsText = findViewById(R.id.power_up_bar_coins);
        buttonsContainer = findViewById(R.id.power_up_buttons_container);
        powerUpButtons = new HashMap<>();
    }

    public void disableAll() {
        // The annimon Stream backport walks the map's entries; with no buttons added it does
        // nothing.
        Stream.of(powerUpButtons)
                .forEach(entry -> disableEntry(entry));
    }

    private static void disableEntry(final Map.Entry entry) {
        ((PowerUpButton) entry.getValue()).disable();
    }

    public void setCoinsBalance(final Coins coinsBalance) {
        // For example, a quantity of 3 gives "3", a space, then the plural coin label. The same
        // text is used as the content description, so accessibility services read the value that
        // is shown.
        final String text = String.valueOf(coinsBalance.getQuantity()) + BLANK_SPACE + getCoinsLabel(coinsBalance);
        coinsText.setText(text);
        coinsText.setContentDescription(text);
    }

    public void addPowerUpButton(final PowerUpButton button) {
        buttonsContainer.addView(button);
        powerUpButtons.put(button.getType(), button);
    }

    public void disable(final PowerUp.Name powerUpName) {
        final PowerUpButton button = powerUpButtons.get(powerUpName);
        // A name with no registered button is ignored instead of failing.
        if (button != null) {
            button.disable();
        }
    }

    private String getCoinsLabel(final Coins coins) {
        // Uses the plural string when the Coins value reports more than one coin, otherwise the
        // singular one.
        return coins.hasMoreThanOneCoin() ? getResources().getString(com.drabenex.preguntados.pro.R.string.coin_plural) : getResources().getString(R.string.coin);
    }
}
