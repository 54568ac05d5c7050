/*
 * Spin button that switches between an enabled and a disabled look and drives a heartbeat
 * animation on itself. The animation only starts or resumes while the button is enabled, and
 * disable and hide stop it; enable does not restart it, so callers call startAnimation afterwards.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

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

    /**
     * Sets the gray look and stops the pulse; a later resumeAnimation does nothing until enable.
     */
    public final void disable() {
        setEnabled(false);
        setBackgroundResource(R.drawable.selector_button_aqua_pressed);
        setTextColor(ColorKt.getColor(this, R.color.grayLighter));
        animation.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_aqua);
        setTextColor(ColorKt.getColor(this, R.color.white));
    }

    public final void hide() {
        // INVISIBLE, so the button keeps its layout space.
        setVisibility(View.INVISIBLE);
        animation.stop();
    }

    public final void pauseAnimation() {
        animation.pause();
    }

    public final void resumeAnimation() {
        // Skipped while disabled, so a paused animation does not restart on a grayed-out button.
        if (isEnabled()) {
            animation.resume();
        }
    }

    public final void startAnimation() {
        if (isEnabled()) {
            animation.start();
        }
    }

    public FreeSpinButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FreeSpinButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
