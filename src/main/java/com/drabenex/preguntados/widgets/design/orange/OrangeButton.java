/*
 * Shows an orange button with a label, an optional numeric badge and a pulse animation, in one of
 * three layouts chosen by a text-size attribute. The constructor reads the size and the label from
 * XML and inflates the layout for that size into this view. The label is applied later, in
 * onFinishInflate. Child views are reached through lazy bindings by id, read by the getters once
 * the layout is in place. The enabled state is copied to the label and the button, and the badge
 * is shown with a count or hidden. showBounce and hideBounce start and stop an endless shrink
 * pulse.
 */
package com.drabenex.preguntados.widgets.design.orange;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.design.DesignTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrangeButton extends ConstraintLayout {

    private final Lazy textView$delegate;
    private final Lazy button$delegate;
    private final Lazy badgeView$delegate;
    private final Lazy badgeTextView$delegate;
    private Type textSizeType;
    /**
     * Label from XML; it is null until attributes are read, and onFinishInflate requires it to be
     * set.
     */
    private String buttonText;

    public OrangeButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public OrangeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public OrangeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.textView$delegate = UIBindingsKt.bind(this, R.id.text);
        this.button$delegate = UIBindingsKt.bind(this, R.id.button);
        this.badgeView$delegate = UIBindingsKt.bind(this, R.id.button_badge_layout_container);
        this.badgeTextView$delegate = UIBindingsKt.bind(this, R.id.badge_text);
        // MEDIUM unless the attributes name another size.
        this.textSizeType = Type.MEDIUM;

        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.OrangeButton);
            Type.Companion companion = Type.Companion;
            Intrinsics.checkExpressionValueIsNotNull(values, "values");
            this.textSizeType = companion.fromAttrId(this.readTextSizeAttr(values));
            // Stored rather than applied now; onFinishInflate puts it into the text view.
            this.buttonText = this.readButtonText(values);
            values.recycle();
        }
        // Passing this view as the root attaches the inflated layout's views as its children,
        // which the id bindings then look up.
        inflate(context, this.textSizeType.getLayoutResId(), this);
    }

    public OrangeButton(Context context, AttributeSet attributeSet, int n2, int n3, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of n3 replaces attrs with null and bit 4 replaces defStyleAttr with 0; the
        // one-argument constructor passes 6, so both apply.
        this(context, (n3 & 2) != 0 ? null : attributeSet, (n3 & 4) != 0 ? 0 : n2);
    }

    private final Animation createPressAnimation() {
        // Shrinks to 90% around the centre and back every 400 ms, repeating until hideBounce
        // clears it; showBounce runs this animation.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.9f,
                1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private final String readButtonText(TypedArray array) {
        String buttonText = array.getString(R.styleable.OrangeButton_orange_button_text);
        // A missing attribute becomes an empty string, so buttonText is non-null whenever
        // attributes were read.
        return buttonText == null ? "" : buttonText;
    }

    private final int readTextSizeAttr(TypedArray array) {
        // Defaults to MEDIUM.ordinal(), which is 1. The value indexes Type, so 0 gives SMALL, 1
        // MEDIUM and 2 BIG, and anything else throws ArrayIndexOutOfBoundsException.
        return array.getInt(R.styleable.OrangeButton_orange_button_text_size, Type.MEDIUM.ordinal());
    }

    private final TextView getBadgeTextView() {
        return (TextView)this.badgeTextView$delegate.getValue();
    }

    private final View getBadgeView() {
        return (View)this.badgeView$delegate.getValue();
    }

    private final Button getButton() {
        return (Button)this.button$delegate.getValue();
    }

    private final DesignTextView getTextView() {
        return (DesignTextView)this.textView$delegate.getValue();
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.getTextView().setEnabled(this.isEnabled());
        // Copies the container's enabled flag to the label and the button so that both reflect it.
        this.getButton().setEnabled(this.isEnabled());
    }

    public final void hideBadge() {
        // GONE rather than INVISIBLE, so the badge also gives up its layout space.
        this.getBadgeView().setVisibility(View.GONE);
    }

    public final void hideBounce() {
        this.clearAnimation();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView textView = this.getTextView();
        String buttonText = this.buttonText;
        // buttonText stays null only when the view was built without attributes; in that case this
        // throws instead of setting the text.
        if (buttonText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonText");
        }
        textView.setText(buttonText);
    }

    public final void setText(String text) {
        // Null text throws here; a new label replaces the text shown but leaves buttonText
        // unchanged.
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.getTextView().setText(text);
    }

    public final void showBadge(int count) {
        this.getBadgeView().setVisibility(View.VISIBLE);
        // The count is shown in plain decimal, so 12 becomes "12", and 0 still shows the badge
        // with "0".
        this.getBadgeTextView().setText(String.valueOf(count));
    }

    public final void showBounce() {
        // A fresh animation object is created on each call, replacing any pulse already running.
        this.startAnimation(this.createPressAnimation());
    }

    private enum Type {
        SMALL(R.layout.layout_button_orange_small),
        MEDIUM(R.layout.layout_button_orange_medium),
        BIG(R.layout.layout_button_orange_big);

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
                // The attribute integer indexes the constants in declaration order, so the XML
                // values must follow SMALL, MEDIUM, BIG.
                return values()[attrId];
            }
        }

    }
}
