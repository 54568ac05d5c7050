/*
 * Shows an info button whose layout comes in a small or a medium size, chosen by an XML attribute.
 * The constructor reads that attribute into Type and then inflates the matching layout into this
 * view. The text and button children are reached through lazy bindings by id, read in the getters
 * after that inflation. Changes to this view's enabled state are copied to both children.
 * showBounce and hideBounce start and stop an endless scale pulse on the whole view.
 */
package com.drabenex.preguntados.widgets.design.aqua;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.design.DesignTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoButton extends ConstraintLayout {

    private final Lazy text$delegate;
    private final Lazy button$delegate;
    /**
     * Defaults to MEDIUM when no attributes are given; it selects the layout that the constructor
     * inflates.
     */
    private Type type;

    public InfoButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public InfoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public InfoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.text$delegate = UIBindingsKt.bind(this, R.id.text_info);
        this.button$delegate = UIBindingsKt.bind(this, R.id.button);
        this.type = Type.MEDIUM;
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.InfoButton);
            Type.Companion companion = Type.Companion;
            Intrinsics.checkExpressionValueIsNotNull(values, "values");
            // The attribute's integer is used as an index into Type, so 0 gives SMALL and 1 gives
            // MEDIUM; any other value makes fromAttrId throw ArrayIndexOutOfBoundsException.
            this.type = companion.fromAttrId(this.readSizeAttr(values));
            values.recycle();
        }
        // Inflation runs last, once type is known; the children with ids text_info and button
        // exist only after this call.
        inflate(context, this.type.getLayoutResId(), (ViewGroup)this);
    }

    public InfoButton(Context context, AttributeSet attributeSet, int n2, int n3, DefaultConstructorMarker defaultConstructorMarker) {
        // Same default mask as above: 6 clears both attrs and defStyleAttr, and 4 clears only
        // defStyleAttr.
        this(context, (n3 & 2) != 0 ? null : attributeSet, (n3 & 4) != 0 ? 0 : n2);
    }

    private final int readSizeAttr(TypedArray array) {
        // A missing attribute yields MEDIUM.ordinal(), which is 1, so the index lookup maps it
        // back to MEDIUM.
        return array.getInt(R.styleable.InfoButton_info_button_size, Type.MEDIUM.ordinal());
    }

    private final Animation createBounceAnimation() {
        // Scales from 100% to 125% on both axes around the view's centre; type 1 means relative to
        // self, and a pivot of 0.5 is the middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The view grows and shrinks every 400 ms until
        // hideBounce.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return (Animation)scaleAnimation;
    }

    private final Button getButton() {
        return (Button)this.button$delegate.getValue();
    }

    private final DesignTextView getText() {
        return (DesignTextView)this.text$delegate.getValue();
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Copies the container's enabled flag to both children so that they render as enabled or
        // disabled together.
        this.getText().setEnabled(this.isEnabled());
        this.getButton().setEnabled(this.isEnabled());
    }

    public final void hideBounce() {
        this.clearAnimation();
    }

    public final void showBounce() {
        this.startAnimation(this.createBounceAnimation());
    }

    private enum Type {
        SMALL(R.layout.layout_button_info_small),
        MEDIUM(R.layout.layout_button_info_medium);

        public static final Companion Companion = new Companion(null);
        private final int layoutResId;

        private Type(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public final int getLayoutResId() {
            return this.layoutResId;
        }

        public static final class Companion {

            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final Type fromAttrId(int attrId) {
                // Relies on declaration order matching the attribute's integer values; reordering
                // the constants changes which layout a given XML value picks.
                return values()[attrId];
            }
        }

    }
}
