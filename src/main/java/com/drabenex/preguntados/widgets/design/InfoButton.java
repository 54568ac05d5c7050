/*
 * Defines a composite info button that inflates its layout into itself and mirrors its enabled
 * flag onto the inner Button and the label under the text_info id on each drawable state change.
 * The children are found lazily by id, after inflation. showBounce starts an endless pulse that
 * grows the view, and hideBounce removes it. Unlike the shrinking pulse used by the claim and
 * price buttons, this pulse enlarges the view.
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

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfoButton extends ConstraintLayout {

    /**
     * The label uses the text_info id and is resolved on first access, after the layout has been
     * inflated.
     */
    private final Lazy text$delegate = UIBindingsKt.bind(this, R.id.text_info);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.button);

    public InfoButton(Context context) {
        // Mask 6 makes both optional arguments fall back: attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public InfoButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs as given and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public InfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached directly to this view, so the id lookups search within it.
        LayoutInflater.from(context).inflate(R.layout.layout_button_info, this, true);
    }

    // Uses the default for each argument whose bit is set in the mask
    public InfoButton(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // View requires the super call; the enabled flag then goes to both children on every state
        // change.
        super.drawableStateChanged();
        getText().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }

    private Animation createBounceAnimation() {
        // Scales from 1.0 up to 2.0 around the centre, so at its peak the view is twice its width
        // and height. With REVERSE and INFINITE, each 400 ms leg runs 1→2 and then 2→1, so one
        // cycle takes 800 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public final void showBounce() {
        // The view keeps only one animation, so calling this again restarts the pulse rather than
        // layering a second one.
        startAnimation(createBounceAnimation());
    }

    public final void hideBounce() {
        // Clears any animation set on this view, which includes the pulse from showBounce.
        clearAnimation();
    }

    private final Button getButton() {
        // The cast requires the view under id button in layout_button_info to be this package's
        // Button type.
        return (Button) this.button$delegate.getValue();
    }

    private final DesignTextView getText() {
        return (DesignTextView) this.text$delegate.getValue();
    }
}
