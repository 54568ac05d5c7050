/*
 * Watch-video spin button built as a linear layout holding an icon and a text child, with an
 * orange background selector. enable and disable swap the selector and send one color to both
 * children through setButtonColors, and disable also stops the heartbeat. As with the other spin
 * buttons, start and resume only animate an enabled button, and hide stops the animation while
 * keeping the button's layout space.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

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

    /**
     * The icon and text children are reached by id through Lazy values, so they must exist in this
     * layout's children.
     */
    private final Lazy buttonIcon$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_icon);
    private final HeartBeatAnimation animation = new HeartBeatAnimation(this);
    private final Lazy buttonText$delegate = UIBindingsKt.bind(this, R.id.watch_video_button_text);

    /**
     * Resolves the color resource once, then uses it for the text color and as a tint filter on
     * the icon, so both always match.
     */
    private final void setButtonColors(@ColorRes int i) {
        int color = ColorKt.getColor(this, i);
        getButtonText().setTextColor(color);
        getButtonIcon().setColorFilter(color);
    }

    /**
     * Unlike the other spin buttons, it has no constructor that takes a defStyleAttr.
     */
    public VideoSpinButton(Context context) {
        super(context);
    }

    public VideoSpinButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private final ImageView getButtonIcon() {
        return (ImageView) this.buttonIcon$delegate.getValue();
    }

    private final TextView getButtonText() {
        return (TextView) this.buttonText$delegate.getValue();
    }

    public final void hide() {
        setVisibility(View.INVISIBLE);
        this.animation.stop();
    }

    public final void disable() {
        setEnabled(false);
        setBackgroundResource(R.drawable.selector_button_orange_pressed);
        setButtonColors(R.color.grayLighter);
        // Stops the pulse so a disabled button stays still.
        this.animation.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_orange);
        setButtonColors(R.color.white);
    }

    public final void pauseAnimation() {
        this.animation.pause();
    }

    public final void resumeAnimation() {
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
