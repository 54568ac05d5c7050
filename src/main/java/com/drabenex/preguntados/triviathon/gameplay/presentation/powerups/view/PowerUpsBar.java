/*
 * Hosts the row of power-up tiles along with a coins balance and a right-answer balance. Tiles
 * added through addPowerUps go into a container and into a map keyed by power-up type, and
 * disable, disableAll and enableAll use that map to reach them. A click listener set beforehand is
 * attached to each tile as it is added. The coin text pairs the number with a singular or plural
 * label, and the right-answer area is made visible on request.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PowerUpsBar extends RelativeLayout {
    private PowerUpButton.OnClickListener clickListener;
    /**
     * One entry per type: adding a second tile of the same type replaces the map entry, so the
     * earlier tile stays on screen but is no longer enabled or disabled through this map.
     */
    private final Map<PowerUp.Type, PowerUpButton> powerUpButtons = MapsKt.toMutableMap(MapsKt.emptyMap());
    private final Lazy coinsText$delegate = UIBindingsKt.bind(this, R.id.power_up_bar_coins);
    private final Lazy powerUpContainer$delegate = UIBindingsKt.bind(this, R.id.power_up_buttons_container);
    private final Lazy rightAnswerContainer$delegate = UIBindingsKt.bind(this, R.id.ra_container);
    private final Lazy rightAnswerBalance$delegate = UIBindingsKt.bind(this, R.id.ra_balance);

    public PowerUpsBar(Context context) {
        // Mask 14 is 2, 4 and 8 together, so the attribute set and both style values take their
        // defaults, null and 0; mask 12 keeps the attribute set, and mask 8 also keeps
        // defStyleAttr.
        this(context, null, 0, 0, 14, null);
    }

    public PowerUpsBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12, null);
    }

    public PowerUpsBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0, 8, null);
    }

    public PowerUpsBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        View.inflate(context, R.layout.sin_view_game_question_power_up_bar, this);
    }

    private final void addPowerUp(PowerUpButton powerUpButton) {
        getPowerUpContainer().addView(powerUpButton);
        this.powerUpButtons.put(powerUpButton.getType(), powerUpButton);
        PowerUpButton.OnClickListener onClickListener = this.clickListener;
        // Only tiles added after setOnClickLister get the listener; setting it later does not
        // update tiles already added.
        if (onClickListener != null) {
            powerUpButton.setOnClick(onClickListener);
        }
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
        for (PowerUpButton powerUpButton : list) {
            addPowerUp(powerUpButton);
        }
    }

    public final void disable(PowerUp.Type type) {
        PowerUpButton powerUpButton = this.powerUpButtons.get(type);
        // A type with no tile is ignored.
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

    public final void setCoinsBalance(long coins) {
        // For example, 5 gives the number, a space and the plural coin string, and the same text
        // is used as the content description.
        String text = coins + " " + getCoinsLabel(coins);
        getCoinsText().setText(text);
        getCoinsText().setContentDescription(text);
    }

    public final void setOnClickLister(PowerUpButton.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setRightAnswerBalance(long balance) {
        // Shows the plain decimal value with no label, unlike the coin text.
        getRightAnswerBalance().setText(String.valueOf(balance));
    }

    public final void showRightAnswerBalance() {
        // Nothing in this class hides the container again.
        getRightAnswerContainer().setVisibility(View.VISIBLE);
    }

    private final String getCoinsLabel(long coins) {
        Resources resources = getResources();
        // Only counts above 1 take the plural, so 0, 1 and negative values use the singular
        // string.
        if (coins > 1) {
            String plural = resources.getString(R.string.coin_plural);
            return plural;
        }
        String singular = resources.getString(R.string.coin);
        return singular;
    }

    // Uses the default for each argument whose bit is set in the mask
    public PowerUpsBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);
    }
}
