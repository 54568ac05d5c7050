/*
 * Draws an info button inflated from its layout that reveals a spacer while it is held down and
 * can pulse on demand: showBounce starts a pulse animation from the shared animation factory, and
 * hideBounce clears whatever animation is running.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.presentation.animation.AnimationFactory;

public final class InfoButton extends FrameLayout {

    public InfoButton(Context context) {
        this(context, null, 0);
    }

    public InfoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.info_button_v2, this, true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Show the pressed spacer only while this button is pressed
        View view = this.findViewById(R.id.space_pressed);
        // GONE rather than INVISIBLE, so the spacer takes no room while unpressed and the layout
        // shifts only while the button is held.
        view.setVisibility(isPressed() ? View.VISIBLE : View.GONE);
    }

    public final void showBounce() {

        startAnimation(AnimationFactory.INSTANCE.createPulsateAnimation(400L));

    }

    public final void hideBounce() {
        clearAnimation();
    }
}
