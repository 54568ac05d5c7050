/*
 * A bar of power-up buttons that also shows the coin balance and a right-answer balance. Buttons
 * added to it go into the inflated container and are indexed by type so they can be disabled or
 * enabled later. The stored click listener is only handed to buttons as they are added, so
 * `setOnClickLister` must be called before `addPowerUps` for those buttons to report clicks.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.collections.MapsKt;
import kotlin.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PowerUpsBar extends RelativeLayout {

    private HashMap viewCache;

    private PowerUpButton.OnClickListener clickListener;
    /**
     * These lazy lookups are declared here but only resolve after the constructor has inflated the
     * bar layout.
     */
    private final Lazy coinsTextView = UIBindingsKt.bind(this, R.id.power_up_bar_coins);
    private final Lazy powerUpContainerView = UIBindingsKt.bind(this, R.id.power_up_buttons_container);
    private final Lazy rightAnswerContainerView = UIBindingsKt.bind(this, R.id.ra_container);
    private final Lazy rightAnswerBalanceView = UIBindingsKt.bind(this, R.id.ra_balance);
    /**
     * A button added later with the same type replaces the earlier entry, but both buttons stay in
     * the container, and only the later one is reached by `disable` and `enableAll`.
     */
    private final Map<PowerUp.Type, PowerUpButton> buttonsByType = MapsKt.toMutableMap(MapsKt.emptyMap());

    public PowerUpsBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_game_question_power_up_bar, this);
    }

    private void addPowerUp(PowerUpButton powerUp) {
        getPowerUpContainer().addView(powerUp);
        buttonsByType.put(powerUp.getType(), powerUp);

        // Buttons added before a listener is set never receive one, because setting the listener
        // later does not update existing buttons.
        if (clickListener != null) {
            powerUp.setOnClick(clickListener);
        }

    }

    public void addPowerUps(List<PowerUpButton> powerUps) {
        for (PowerUpButton powerUp : powerUps) {
            addPowerUp(powerUp);
        }
    }

    /**
     * Does nothing for a type that has no button.
     */
    public void disable(PowerUp.Type powerUpName) {
        PowerUpButton powerUpButton = buttonsByType.get(powerUpName);

        if (powerUpButton != null) {
            powerUpButton.disable();
        }
    }

    public void disableAll() {
        for (PowerUpButton powerUpButton : buttonsByType.values()) {
            powerUpButton.disable();
        }
    }

    public void enableAll() {
        for (PowerUpButton powerUpButton : buttonsByType.values()) {
            powerUpButton.enable();
        }
    }

    public void setCoinsBalance(long balance) {
        // For example, 1 gives "1 " plus the singular label and 5 gives "5 " plus the plural. Zero
        // and negative balances also take the singular.
        String coinsCaption = balance + " " + coinLabel(balance);

        getCoinsText().setText(coinsCaption);
        // The content description repeats the caption so accessibility services read the same
        // text.
        getCoinsText().setContentDescription(coinsCaption);

    }

    public void setOnClickLister(PowerUpButton.OnClickListener callback) {
        clickListener = callback;

    }

    public void setRightAnswerBalance(long balance) {
        getRightAnswerBalance().setText(String.valueOf(balance));
    }

    /**
     * Nothing here hides the container again once it is shown.
     */
    public void showRightAnswerBalance() {
        getRightAnswerContainer().setVisibility(VISIBLE);
    }

    private String coinLabel(long balance) {
        String coinLabel;

        if (balance > 1) {
            coinLabel = getResources().getString(R.string.coin_plural);
        } else {
            coinLabel = getResources().getString(R.string.coin);
        }

        return coinLabel;
    }

    private TextView getCoinsText() {
        return (TextView) coinsTextView.getValue();
    }

    private LinearLayout getPowerUpContainer() {
        return (LinearLayout) powerUpContainerView.getValue();
    }

    private CustomFontTextView getRightAnswerBalance() {
        return (CustomFontTextView) rightAnswerBalanceView.getValue();
    }

    private View getRightAnswerContainer() {
        return (View) rightAnswerContainerView.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Caches lookups by id. A missing view is stored as null and is looked up again on the next
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
