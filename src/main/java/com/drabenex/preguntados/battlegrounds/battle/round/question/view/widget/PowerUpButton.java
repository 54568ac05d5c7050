/*
 * Builds one power-up entry for the question screen's bar, showing an icon, a name and a price
 * taken from a view model, and keeps the power-up's name as its type. The constructor inflates the
 * layout before setting any text, and the view sets its own LinearLayout parameters so it shares
 * space in the bar's container by weight. Taps on the inner clickable area are turned into a
 * no-argument callback. disable greys that area and the icon and stops it taking clicks.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.core.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.battlegrounds.battle.round.question.view.PowerUpViewModel;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.pro.R;

public class PowerUpButton extends RelativeLayout {

    public static final float MAX_WEIGHT = 1f;
    /**
     * Final and assigned last in the constructor; PowerUpBar uses it as the key for lookups.
     */
    private final PowerUp.Name type;
    private TextView nameText;
    private TextView costText;
    private ImageView imageView;
    private View button;

    public PowerUpButton(final Context context, final int iconResId, final int nameStringId, final PowerUpViewModel powerUp) {
        super(context);
        // Must run before the setters below, which use the views it looks up.
        initViews();

        nameText.setText(getResources().getString(nameStringId));
        nameText.setVisibility(VISIBLE);

        costText.setText(String.valueOf(powerUp.getPrice()));

        imageView.setImageResource(iconResId);

        type = powerUp.getName();
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_game_question_power_up, this);

        nameText = findViewById(R.id.power_up_name);
        imageView = findViewById(R.id.power_up_image);
        costText = findViewById(R.id.power_up_cost_textview);
        button = findViewById(R.id.power_up_button);
        // Width wraps the content, height comes from a dimension resource, and weight 1 lets
        // buttons in the same LinearLayout split its leftover space equally.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.power_up_height_question), MAX_WEIGHT);
        setLayoutParams(layoutParams);

        styleButton();
    }

    private void styleButton() {
        button.setClickable(true);
        button.setBackgroundColor(getResources().getColor(R.color.grayVeryLight));
        ViewCompat.setElevation(button, 2);
    }

    public void disable() {
        button.setClickable(false);
        button.setBackgroundColor(getResources().getColor(R.color.power_up_button_disabled));
        // SRC_ATOP tints only the icon's drawn pixels gray, so its shape stays while its own
        // colours are covered.
        imageView.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Changes only the shown price; the type set at construction stays the same.
     */
    public void setPrice(final int price) {
        costText.setText(String.valueOf(price));
    }

    public PowerUp.Name getType() {
        return type;
    }

    public void setOnClick(final PowerUpButton$Callback onClickListener) {
        // Each call replaces the previous listener, so only the last callback fires.
        // View.setOnClickListener also makes the view clickable, so calling this after disable
        // lets taps through again.
        button.setOnClickListener(v -> invokeCallback(onClickListener, v));
    }

    private static void invokeCallback(final PowerUpButton$Callback onClickListener, final View v) {
        onClickListener.onClick();
    }
}
