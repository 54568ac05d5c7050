/*
 * Spin button that shows a localized price and pulses with a heartbeat animation. enable and
 * disable switch the aqua background selector and the text color, and disable also stops the
 * pulse. enable does not restart it, so callers call startAnimation after enabling. startAnimation
 * and resumeAnimation do nothing while the button is disabled, and hide stops the pulse while
 * keeping the button's layout space.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.core.Price;
import com.drabenex.preguntados.ui.animation.HeartBeatAnimation;
import com.drabenex.preguntados.ui.extensions.ColorKt;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.jvm.internal.Intrinsics;

public final class BuyableSpinButton extends CustomFontButton {

    /**
     * The animation drives this same view, so its lifetime matches the button's.
     */
    private final HeartBeatAnimation animation = new HeartBeatAnimation(this);

    public BuyableSpinButton(Context context) {
        super(context);
    }

    public BuyableSpinButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BuyableSpinButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void disable() {
        setEnabled(false);
        // The pressed-look selector marks the disabled state, and the gray text matches it.
        setBackgroundResource(R.drawable.selector_button_aqua_pressed);
        setTextColor(ColorKt.getColor(this, R.color.grayLighter));
        this.animation.stop();
    }

    public final void enable() {
        setEnabled(true);
        setBackgroundResource(R.drawable.selector_button_aqua);
        setTextColor(ColorKt.getColor(this, R.color.white));
    }

    public final void hide() {
        // INVISIBLE rather than GONE, so the surrounding layout does not shift.
        setVisibility(View.INVISIBLE);
        this.animation.stop();
    }

    public final void initialize(Price price) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The price's localized text fills the placeholder of the premium_roulette_spin string.
        String string = context.getResources().getString(R.string.premium_roulette_spin, price.getLocalized());
        setText(string);
    }

    public final void pauseAnimation() {
        // Pausing has no enabled check, unlike start and resume.
        this.animation.pause();
    }

    public final void resumeAnimation() {
        // Prevents a disabled button from pulsing again after a pause.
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
