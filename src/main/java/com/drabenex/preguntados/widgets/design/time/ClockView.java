/*
 * Shows a remaining-time countdown with an optional Lottie clock animation, in one of three size
 * layouts. The constructor reads the size, background colour and animation flag from XML
 * attributes, then inflates the layout picked by the size. onFinishInflate then starts the
 * animation and tints the background behind the time. setRemainingSeconds later writes the text,
 * formatted by TimeIntervalKt.format.
 */
package com.drabenex.preguntados.widgets.design.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;

public class ClockView extends ConstraintLayout {
    private final Lazy remainingBackgroundDelegate = UIBindingsKt.bind(this, R.id.remaining_background);
    private final Lazy remainingTimeDelegate = UIBindingsKt.bind(this, R.id.remaining_time);
    private final Lazy animationDelegate = UIBindingsKt.bind(this, R.id.clock_animation);

    /**
     * Defaults to MEDIUM and stays MEDIUM when no attributes are given. It is only used to choose
     * which layout to inflate.
     */
    private ClockView.Type type;
    private boolean animated;
    /**
     * Tint for the background behind the time text. It keeps its default of 0 when the view is
     * built without attributes.
     */
    private int backgroundTextColor;

    private final boolean loadAnimated(TypedArray values) {
        return values.getBoolean(R.styleable.ClockView_clock_view_animated, true);
    }

    private final int loadBackgroundColor(TypedArray values) {
        return values.getColor(
                R.styleable.ClockView_clock_view_background_color,
                ContextCompat.getColor(this.getContext(), R.color.clock_background_dark)
        );
    }

    private final int loadSize(TypedArray values) {
        // Defaults to MEDIUM's ordinal, which is 1. The raw int is turned into a Type by ordinal
        // in fromAttrId.
        return values.getInt(R.styleable.ClockView_clock_view_size, ClockView.Type.MEDIUM.ordinal());
    }

    private final void playAnimationIfEnabled() {
        if (this.animated) {
            this.getClockAnimation().playAnimation();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.playAnimationIfEnabled();
        Drawable background = this.getRemainingBackground().getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background resource.
            background.mutate().setTint(this.backgroundTextColor);
        }
    }

    /**
     * TimeIntervalKt.format decides which two units of the interval are shown and how they are
     * padded.
     */
    public final void setRemainingSeconds(long seconds) {
        this.getRemainingTime().setText(TimeIntervalKt.format(
                TimeInterval.Companion.of(seconds),
                this.getContext()));
    }

    private final LottieAnimationView getClockAnimation() {
        return (LottieAnimationView)this.animationDelegate.getValue();
    }

    private final FrameLayout getRemainingBackground() {
        return (FrameLayout)this.remainingBackgroundDelegate.getValue();
    }

    private final TextView getRemainingTime() {
        return (TextView)this.remainingTimeDelegate.getValue();
    }

    public ClockView(Context context) {
        this(context, null, 0);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.type = ClockView.Type.MEDIUM;
        this.animated = true;
        if (attrs != null) {
            // Attributes are read before inflate because the size attribute decides which layout
            // gets inflated. recycle releases the TypedArray once all three values have been
            // copied into fields.
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
            this.backgroundTextColor = this.loadBackgroundColor(values);
            this.type = ClockView.Type.Companion.fromAttrId(this.loadSize(values));
            this.animated = this.loadAnimated(values);
            values.recycle();
        }

        inflate(context, this.type.getLayoutResId(), this);
    }

    private static enum Type {
        SMALL(R.layout.layout_clock_small),
        MEDIUM(R.layout.layout_clock_medium),
        BIG(R.layout.layout_clock_big);

        public static final ClockView.Type.Companion Companion = new ClockView.Type.Companion();
        private final int layoutResId;

        public final int getLayoutResId() {
            return this.layoutResId;
        }

        private Type(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public static final class Companion {
            /**
             * Maps the attribute value by ordinal: 0 is SMALL, 1 is MEDIUM and 2 is BIG. Any other
             * value throws ArrayIndexOutOfBoundsException, and reordering the constants changes
             * which layout each value picks.
             */
            public final ClockView.Type fromAttrId(int attributeValue) {
                return ClockView.Type.values()[attributeValue];
            }

            private Companion() {
            }
        }
    }
}
