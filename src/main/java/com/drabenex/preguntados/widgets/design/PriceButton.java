/*
 * Defines a composite price button whose label text is set through setPrice. Whenever its drawable
 * state changes, it mirrors its enabled flag onto the inner Button and DesignTextView. Both
 * children are looked up lazily by id once the constructor's inflate has added them. showBounce
 * starts an endless pulse that shrinks the view and brings it back, and hideBounce removes it.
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

public final class PriceButton extends ConstraintLayout {

    /**
     * The label field is named textView here, but it is bound to the same text id that the other
     * buttons use.
     */
    private final Lazy textView$delegate = UIBindingsKt.bind(this, R.id.text);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.button);

    public PriceButton(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public PriceButton(Context context, AttributeSet attrs) {
        // Mask 4 sets bit 4 only, so attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public PriceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated directly into this view, which lets setPrice and the enabled
        // mirroring find the children by id.
        LayoutInflater.from(context).inflate(R.layout.layout_price_button, this, true);
    }

    // Uses the default for each argument whose bit is set in the mask
    public PriceButton(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // View requires the super call. The label is updated first, then the inner button, both
        // from this view's current enabled flag.
        super.drawableStateChanged();
        getTextView().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }

    private final Animation createBounceAnimation() {
        // Shrinks to 90% of the width and height around the centre. REVERSE with INFINITE plays
        // 1.0→0.9 and then 0.9→1.0, 400 ms each way, so one pulse takes 800 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public final void setPrice(String price) {
        // The first call resolves the lazy label lookup; after that, each call replaces the
        // label's text with the given string.
        getTextView().setText(price);
    }

    public final void showBounce() {
        // Starting a new pulse replaces any animation already set on this view, because a view
        // holds only one animation.
        startAnimation(createBounceAnimation());
    }

    public final void hideBounce() {
        // Removes any animation on this view, which stops the pulse from showBounce.
        clearAnimation();
    }

    private final Button getButton() {
        return (Button) this.button$delegate.getValue();
    }

    private final DesignTextView getTextView() {
        // The cast requires the view under id text in layout_price_button to be a DesignTextView.
        return (DesignTextView) this.textView$delegate.getValue();
    }
}
