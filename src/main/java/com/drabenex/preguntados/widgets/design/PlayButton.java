/*
 * Builds a compound play button by inflating layout_button_play into itself and reaching the
 * label, inner button and badge views through lazy bindings read by the private getters. Callers
 * set the label, show or hide a numeric badge, and start or stop an endless pulse of the whole
 * view. Whenever the drawable state changes, the container's enabled flag is copied onto the label
 * and the inner button.
 */
package com.drabenex.preguntados.widgets.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayButton extends ConstraintLayout {

    /**
     * Field initializers run before the constructor body inflates the layout, so these lazies must
     * not be read until inflation has finished.
     */
    private final Lazy textView$delegate = UIBindingsKt.bind(this, R.id.text);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.button);
    private final Lazy badgeView$delegate = UIBindingsKt.bind(this, R.id.button_badge_layout_container);
    private final Lazy badgeTextView$delegate = UIBindingsKt.bind(this, R.id.badge_text);

    public PlayButton(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle becomes 0.
        this(context, null, 0, 6, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the inflated views become children of this layout, and the
        // bindings above name their ids.
        LayoutInflater.from(context).inflate(R.layout.layout_button_play, this, true);
    }

    // Default-argument constructor: bit 2 defaults attrs to null, bit 4 defaults defStyle to 0.
    public PlayButton(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    private final Button getButton() {
        return (Button) button$delegate.getValue();
    }

    private final Animation createBounceAnimation() {
        // Both axes scale from 100% down to 90% around the view's centre, with a pivot of 0.5 of
        // its own width and height.
        Animation bounceAnimation = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        bounceAnimation.setDuration(400L);
        bounceAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE with INFINITE repeats gives a 400 ms shrink and then a 400 ms grow, looping
        // until hideBounce calls clearAnimation.
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setFillAfter(true);

        return bounceAnimation;
    }

    private final TextView getBadgeTextView() {
        return (TextView) badgeTextView$delegate.getValue();
    }

    private final View getBadgeView() {
        return (View) badgeView$delegate.getValue();
    }

    private final DesignTextView getTextView() {
        return (DesignTextView) textView$delegate.getValue();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after state changes such as setEnabled on this container, so the label and the
        // inner button follow its enabled flag.
        getTextView().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }

    public final void hideBadge() {
        getBadgeView().setVisibility(View.GONE);
    }

    public final void hideBounce() {
        clearAnimation();
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        getTextView().setText(text);
    }

    public final void showBadge(int notifications) {
        getBadgeView().setVisibility(View.VISIBLE);
        // The count is shown without clamping: 0 gives "0" and 120 gives "120".
        getBadgeTextView().setText(String.valueOf(notifications));
    }

    public final void showBounce() {
        // Each call builds a fresh animation, which replaces any animation already set on this
        // view.
        startAnimation(createBounceAnimation());
    }

}
