/*
 * Holds the lite extra chance choice: a paid button and a video button, of which the show methods
 * make exactly one visible. Callers register actions through onPaidButtonPressed and
 * onVideoButtonPressed, which wrap them in click listeners. Clicks are blocked by toggling
 * clickability; the video button also carries an activated state that only the video-specific
 * methods change.
 */
package com.drabenex.preguntados.extrachance.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.aqua.ImageAquaButton;
import com.drabenex.preguntados.widgets.design.violet.ImageVioletButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtraChanceLiteButtons extends ConstraintLayout {

    /**
     * Bindings are lazy and read only by the getters, which run after the constructor has inflated
     * the layout.
     */
    private final Lazy paidButton$delegate;
    private final Lazy videoButton$delegate;

    public ExtraChanceLiteButtons(Context context) {
        this(context, null, 0, 6, null);
    }

    public ExtraChanceLiteButtons(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ExtraChanceLiteButtons(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.videoButton$delegate = UIBindingsKt.bind(this, R.id.extra_chance_video_button);
        this.paidButton$delegate = UIBindingsKt.bind(this, R.id.extra_chance_paid_button);
        LayoutInflater.from(context).inflate(R.layout.extra_chance_lite_buttons, this, true);
    }

    private final ImageAquaButton getPaidButton() {
        return (ImageAquaButton) this.paidButton$delegate.getValue();
    }

    private final ImageVioletButton getVideoButton() {
        return (ImageVioletButton) this.videoButton$delegate.getValue();
    }

    /**
     * Only clickability changes; visibility and the video button's activated state stay as they
     * were.
     */
    public final void disableButtons() {
        getVideoButton().setClickable(false);
        getPaidButton().setClickable(false);
    }

    /**
     * Unlike disableButtons, this also clears the activated state, which enableButtons does not
     * restore; call enableVideoButton for that.
     */
    public final void disableVideoButton() {
        getVideoButton().setActivated(false);
        getVideoButton().setClickable(false);
    }

    /**
     * The reverse of disableVideoButton: the video button is activated and clickable again.
     */
    public final void enableVideoButton() {
        getVideoButton().setActivated(true);
        getVideoButton().setClickable(true);
    }

    /**
     * Restores clicks on both buttons but leaves the activated state alone, so a video button
     * deactivated by disableVideoButton stays deactivated.
     */
    public final void enableButtons() {
        getVideoButton().setClickable(true);
        getPaidButton().setClickable(true);
    }

    /**
     * Each call replaces the paid button's listener, so only the latest action runs on a click.
     */
    public final void onPaidButtonPressed(Function0<Unit> action) {
        getPaidButton().setOnClickListener(new LiteButtonsPaidClickListener(action));
    }

    public final void onVideoButtonPressed(Function0<Unit> action) {
        getVideoButton().setOnClickListener(new LiteButtonsVideoClickListener(action));
    }

    /**
     * Showing the paid button hides the video button; an amount of 30 is written as the text "30".
     */
    public final void showPaidExtraChanceAmount(int amount) {
        getPaidButton().setVisibility(View.VISIBLE);
        getVideoButton().setVisibility(View.GONE);
        getPaidButton().setText(String.valueOf(amount));
    }

    /**
     * The reverse swap: the video button appears and the paid button is removed from the layout.
     */
    public final void showVideoButton() {
        getVideoButton().setVisibility(View.VISIBLE);
        getPaidButton().setVisibility(View.GONE);
    }

    // Applies the default arguments selected by the bit mask.
    public ExtraChanceLiteButtons(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The default-argument mask: 6 (bits 2 and 4) gives a null attributeSet and defStyleAttr
        // 0; 4 defaults only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
