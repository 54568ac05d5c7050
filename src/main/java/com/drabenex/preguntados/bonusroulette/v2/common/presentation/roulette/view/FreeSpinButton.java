/*
 * Free-spin button with the same states as the priced spin button but no label logic. enable and
 * disable swap the aqua selector and the text color, and disable stops the heartbeat.
 * startAnimation and resumeAnimation run only while enabled, so enabling is a separate step before
 * the pulse can start. hide leaves the button's space in place and stops the animation.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.animation.HeartBeatAnimation;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.tools.widgetv2.CustomFontButton;

public final class FreeSpinButton extends CustomFontButton {

    private final HeartBeatAnimation animation = new HeartBeatAnimation(this);

    public FreeSpinButton(Context context) {
        super(context);
    }

    public FreeSpinButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FreeSpinButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void disable() {
        setEnabled(false);
        setBackgroundResource(R.drawable.selector_button_aqua_pressed);
        setTextColor(ColorKt.getColor(this, R.color.grayLighter));
        // Stopping here keeps a disabled button from pulsing.
        this.animation.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_aqua);
        // Does not start the animation; call startAnimation afterwards.
        setTextColor(ColorKt.getColor(this, R.color.white));
    }

    public final void hide() {
        setVisibility(View.INVISIBLE);
        this.animation.stop();
    }

    public final void pauseAnimation() {
        this.animation.pause();
    }

    public final void resumeAnimation() {
        // The isEnabled check makes resume a no-op after disable.
        if (isEnabled()) {
            this.animation.resume();
        }
    }

    public final void startAnimation() {
        if (isEnabled()) {
            this.animation.start();
        }
    }
}
