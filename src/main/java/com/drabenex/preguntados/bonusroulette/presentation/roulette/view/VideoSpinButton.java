/*
 * Gives the video-spin button show, hide, enable, disable and pulse control, with a heartbeat
 * animation bound to this view. Its text and icon are child views looked up lazily by id, so a
 * color change tints both. The pulse starts when the button is shown; disable stops it, and
 * startPulse and stopPulse act only while the button is enabled.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.animation.HeartBeatAnimation;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;

/**
 * This view controls the behaviour of the Video Spin button.
 */
public final class VideoSpinButton extends CustomLinearButton {

    private final HeartBeatAnimation buttonState = new HeartBeatAnimation(this);

    /**
     * bind returns a Kotlin Lazy, so the lookup by id happens on first use rather than while the
     * field initializers run during construction.
     */
    private final Lazy buttonTextProperty =
            UIBindingsKt.bind(this, R.id.watch_video_button_text);

    private final Lazy buttonIconProperty =
            UIBindingsKt.bind(this, R.id.watch_video_button_icon);

    private final TextView getButtonText() {
        // The cast assumes the bound view is a TextView.
        return (TextView) buttonTextProperty.getValue();
    }

    private final ImageView getButtonIcon() {
        return (ImageView) buttonIconProperty.getValue();
    }

    public VideoSpinButton(@NonNull Context context) {
        super(context);
    }

    public VideoSpinButton(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void showWithText(@NonNull String text) {
        setVisibility(VISIBLE);
        getButtonText().setText(text);
        buttonState.start();
    }

    public final void hide() {
        setVisibility(INVISIBLE);
        buttonState.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_orange);
        setButtonColors(R.color.white);
    }

    public final void disable() {
        setEnabled(false);
        setBackgroundResource(R.drawable.selector_button_orange_pressed);
        setButtonColors(R.color.grayLighter);
        // Disabling also stops the pulse, and startPulse stays a no-op until enable is called.
        buttonState.stop();
    }

    public final void startPulse() {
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

    private final void setButtonColors(int resourceId) {
        int color = ColorKt.getColor(this, resourceId);
        getButtonText().setTextColor(color);
        // setColorFilter tints the icon with the same color as the text.
        getButtonIcon().setColorFilter(color);
    }
}
