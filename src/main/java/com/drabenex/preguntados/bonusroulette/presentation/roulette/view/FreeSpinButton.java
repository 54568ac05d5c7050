/*
 * Adds visibility, enabled-state and pulse control to the free-spin button, using a heartbeat
 * animation bound to this view. showWithText and hide pair the visibility change with starting or
 * stopping the pulse. enable and disable swap the background and text color, and disable also
 * stops the pulse. startPulse and stopPulse act only while the button is enabled, while resetState
 * calls resume with no such check.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.animation.HeartBeatAnimation;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.tools.widgetv2.CustomFontButton;

/**
 * FreeSpinButton is a custom CustomFontButton that controls the behaviour of the
 * Free Spin button.
 */
public final class FreeSpinButton extends CustomFontButton {

    private final HeartBeatAnimation buttonState = new HeartBeatAnimation(this);

    public FreeSpinButton(@NonNull Context context) {
        super(context);
    }

    public FreeSpinButton(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FreeSpinButton(@NonNull Context context,
                          @NonNull AttributeSet attributeSet,
                          int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void showWithText(@NonNull String buttonText) {
        setText(buttonText);
        setVisibility(VISIBLE);
        buttonState.start();
    }

    public final void hide() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
        buttonState.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_aqua);
        setTextColor(ColorKt.getColor(this, R.color.white));
    }

    public final void disable() {
        setEnabled(false);
        setBackgroundResource(R.drawable.selector_button_aqua_pressed);
        setTextColor(ColorKt.getColor(this, R.color.grayLighter));
        buttonState.stop();
    }

    public final void startPulse() {
        // Only an enabled button starts pulsing, so after disable the pulse stays off until enable
        // is followed by startPulse or showWithText.
        if (isEnabled()) {
            buttonState.start();
        }
    }

    public final void stopPulse() {
        if (isEnabled()) {
            buttonState.pause();
        }
    }

    public final void resetState() {
        buttonState.resume();
    }
}
