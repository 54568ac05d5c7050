/*
 * A circular button built from a container that inflates a small or a big layout holding a Button
 * and an icon ImageView. The constructor reads type, size and spammable from XML attributes,
 * falling back to CLOSE, SMALL and false, and only then inflates, because the size chooses the
 * layout. onFinishInflate then applies the type's selector background and icon, and
 * drawableStateChanged keeps the children and the icon in step with the enabled state. Click
 * listeners are wrapped for throttling unless the button is spammable, and showBounce and
 * hideBounce start and clear a pulsing scale animation.
 */
package com.drabenex.preguntados.widgets.styleguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.extensions.ThrottleOnClickListener;
import com.drabenex.preguntados.widgets.extensions.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class StyleGuideCircularButton extends ConstraintLayout {

    /**
     * Both lazies look up child views by id, so getButton and getImageView depend on the inflation
     * done at the end of the constructor.
     */
    private final Lazy imageViewDelegate;
    private final Lazy buttonDelegate;
    private ButtonSizeType size;
    /**
     * When true, listeners passed to setOnClickListener are used as given instead of being
     * throttled.
     */
    private boolean spammable;
    private ButtonType type;

    private enum ButtonSizeType {
        SMALL(R.layout.layout_style_guide_circular_button_small),
        BIG(R.layout.layout_style_guide_circular_button_big);

        public static final Companion Companion = new Companion(null);
        private final int layoutResId;

        private ButtonSizeType(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public final int getLayoutResId() {
            return this.layoutResId;
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * The attribute value is used directly as an ordinal, so 0 is SMALL and 1 is BIG; any
             * other value throws ArrayIndexOutOfBoundsException.
             */
            public final ButtonSizeType fromAttrId(int i) {
                return values()[i];
            }
        }
    }

    private enum ButtonType {
        CLOSE(
                R.drawable.selector_design_button_close,
                R.drawable.widget_close_button_icon,
                R.drawable.widget_close_button_icon),

        INFO(
                R.drawable.selector_design_button_circular_aqua,
                R.drawable.widget_info_button_icon,
                R.drawable.widget_info_button_icon),

        HELP(
                R.drawable.selector_design_button_circular_aqua,
                R.drawable.widget_help_button_icon,
                R.drawable.widget_help_button_icon),

        /**
         * UPGRADE is the only type whose disabled icon differs from its enabled one; for the
         * others updateImage shows the same icon in both states.
         */
        UPGRADE(
                R.drawable.selector_design_button_circular_aqua,
                R.drawable.widget_upgrade_button_icon,
                R.drawable.widget_upgrade_button_icon_disabled);

        public static final Companion Companion = new Companion(null);
        private final int disabledImageId;
        private final int imageId;
        private final int selectorId;

        private ButtonType(@DrawableRes int selectorId, int imageId, int disabledImageId) {
            this.selectorId = selectorId;
            this.imageId = imageId;
            this.disabledImageId = disabledImageId;
        }

        public final int getDisabledImageId() {
            return this.disabledImageId;
        }

        public final int getImageId() {
            return this.imageId;
        }

        public final int getSelectorId() {
            return this.selectorId;
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Maps the attribute value by ordinal: 0 is CLOSE, 1 INFO, 2 HELP and 3 UPGRADE;
             * values outside 0 to 3 throw ArrayIndexOutOfBoundsException.
             */
            public final ButtonType fromAttrId(int i) {
                return values()[i];
            }
        }
    }

    public StyleGuideCircularButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public StyleGuideCircularButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public StyleGuideCircularButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.buttonDelegate = UIBindingsKt.bind(this, R.id.style_guide_button);
        this.imageViewDelegate = UIBindingsKt.bind(this, R.id.style_guide_button_image);
        // These defaults stand when no attributes are given; the readers also fall back to the
        // same ordinals when an attribute is missing.
        this.type = ButtonType.CLOSE;
        this.size = ButtonSizeType.SMALL;
        if (attributeSet != null) {
            readAttributes(context, attributeSet);
        }
        // Inflation comes last because the layout resource depends on the size just read from the
        // attributes.
        ConstraintLayout.inflate(context, this.size.getLayoutResId(), this);
    }

    // Applies the default values of the arguments flagged in mask.
    public /* synthetic */ StyleGuideCircularButton(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    private final Button getButton() {
        return (Button) this.buttonDelegate.getValue();
    }

    private final ImageView getImageView() {
        return (ImageView) this.imageViewDelegate.getValue();
    }

    private final int readButtonType(TypedArray typedArray) {
        return typedArray.getInt(R.styleable.StyleGuideCircularButton_button_type, ButtonType.CLOSE.ordinal());
    }

    private final int readCircularSize(TypedArray typedArray) {
        return typedArray.getInt(R.styleable.StyleGuideCircularButton_circular_button_size, ButtonSizeType.SMALL.ordinal());
    }

    private final boolean readSpammable(TypedArray typedArray) {
        return typedArray.getBoolean(R.styleable.StyleGuideCircularButton_spammable, false);
    }

    private final void updateImage() {
        // Picks the icon from the current enabled state, so it must be called again whenever that
        // state changes.
        getImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), isEnabled() ? this.type.getImageId() : this.type.getDisabledImageId()));
    }

    private final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.StyleGuideCircularButton);
        this.type = ButtonType.Companion.fromAttrId(readButtonType(attributes));
        this.size = ButtonSizeType.Companion.fromAttrId(readCircularSize(attributes));
        this.spammable = readSpammable(attributes);
        attributes.recycle();
    }

    @Override // android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        Button button = getButton();
        Context context = getContext();
        // The selector drawable supplies the button's state-dependent background for the chosen
        // type.
        button.setBackground(context.getDrawable(this.type.getSelectorId()));
        updateImage();
    }

    @Override // android.view.View
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after setEnabled refreshes the drawable state, so enabling or disabling the
        // container passes the same state to the button and icon and swaps the icon.
        getImageView().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
        updateImage();
    }

    private final Animation createBounceAnimation() {
        // Scales from full size to 90% on both axes around the centre (pivot type 1 is relative to
        // the view itself, at 0.5); a 100 px wide button shrinks to 90 px at the bottom of each
        // pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE reverses each pass, and INFINITE repeats forever. Each shrink or grow lasts 400
        // ms, and the pulse continues until hideBounce clears it.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    private final boolean shouldThrottle(View.OnClickListener onClickListener) {
        // A listener that is already a ThrottleOnClickListener is not wrapped again, and a
        // spammable button never wraps.
        return (this.spammable || (onClickListener instanceof ThrottleOnClickListener)) ? false : true;
    }

    private final View.OnClickListener throttleListener(View.OnClickListener onClickListener) {
        // A null listener passes through unchanged, so setOnClickListener(null) still clears the
        // listener.
        return (onClickListener == null || !shouldThrottle(onClickListener)) ? onClickListener : ViewExtensionsKt.throttle(onClickListener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(throttleListener(onClickListener));
    }

    public final void hideBounce() {
        // Clears whatever animation is attached to the view, not only one started by showBounce.
        clearAnimation();
    }

    public final void showBounce() {
        // Each call builds a new animation that replaces any current one on this view.
        startAnimation(createBounceAnimation());
    }
}
