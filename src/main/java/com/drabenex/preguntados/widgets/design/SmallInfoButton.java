/*
 * A ConstraintLayout composite that inflates layout_button_small_info into itself, copies its own
 * enabled flag onto the two inflated children, and can pulse its size. The short constructors pass
 * through the mask constructor to the three-argument one, which inflates the layout before any
 * child is looked up. showBounce starts an endless scale pulse that lasts until hideBounce clears
 * it.
 */
package com.drabenex.preguntados.widgets.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class SmallInfoButton extends ConstraintLayout {

    /**
     * The getters cast whatever each Lazy yields, so a view of another type under these ids fails
     * with ClassCastException.
     */
    private final Lazy text$delegate = UIBindingsKt.bind(this, R.id.text_info);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.button);

    public SmallInfoButton(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyle 0; the two-argument
        // form passes 4 and keeps its attributeSet.
        this(context, null, 0, 6, null);
    }

    public SmallInfoButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Bits in defaultsMask select which arguments fall back to their defaults.
    public SmallInfoButton(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public SmallInfoButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // With attachToRoot true the inflated views become children of this layout, where the
        // bound ids are then found.
        LayoutInflater.from(context).inflate(R.layout.layout_button_small_info, this, true);
    }

    private final DesignTextView getText() {
        return (DesignTextView) text$delegate.getValue();
    }

    private final Button getButton() {
        return (Button) button$delegate.getValue();
    }

    public final void hideBounce() {
        clearAnimation();
    }

    public final void showBounce() {
        Animation bounceAnimation = createBounceAnimation();
        startAnimation(bounceAnimation);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after each drawable state change, such as setEnabled on this view, so both children
        // follow its enabled flag.
        getText().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }

    private Animation createBounceAnimation() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF with pivots 0.5, so the view grows from 1x to
        // 1.25x about its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.25F, 1, 1.25F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE reverses each repeat and INFINITE repeats without end, so the view grows and
        // shrinks in 400 ms legs until hideBounce clears it.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }
}
