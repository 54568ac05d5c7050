/*
 * Watch-video spin button built from a text child and an icon child that are recolored together as
 * it switches between enabled and disabled looks. It drives its own heartbeat animation, started
 * or resumed only while enabled and stopped by disable and hide; enable does not restart it.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.animation.HeartBeatAnimation;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;

public final class VideoSpinButton extends CustomLinearButton {
    private final HeartBeatAnimation animation = new HeartBeatAnimation(this);
    /**
     * Kotlin Lazy values, resolved on first getValue rather than at construction, so the children
     * are fetched only when colors are first set.
     */
    private final Lazy buttonText$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_text);
    private final Lazy buttonIcon$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_icon);

    public VideoSpinButton(Context context) {
        super(context);
    }

    /**
     * Resolves the color resource once and applies it to both the label text and the icon's color
     * filter, so they always match.
     */
    private final void setButtonColors(@ColorRes int color) {
        int actualColor = ColorKt.getColor(this, color);
        getButtonText().setTextColor(actualColor);
        getButtonIcon().setColorFilter(actualColor);
    }

    public final void disable() {
        setEnabled(false);
        setBackgroundResource(R.drawable.selector_button_orange_pressed);
        setButtonColors(R.color.grayLighter);
        // Stops the pulse; resumeAnimation and startAnimation then do nothing until enable.
        animation.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_orange);
        setButtonColors(R.color.white);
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
        if (isEnabled()) {
            animation.resume();
        }
    }

    public final void startAnimation() {
        if (isEnabled()) {
            animation.start();
        }
    }

    public VideoSpinButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private final ImageView getButtonIcon() {
        Lazy delegate = this.buttonIcon$delegate;
        return (ImageView) delegate.getValue();
    }

    private final TextView getButtonText() {
        Lazy delegate = this.buttonText$delegate;
        return (TextView) delegate.getValue();
    }
}
