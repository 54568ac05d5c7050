/*
 * Shows a small countdown clock. The constructor sets up lazy lookups for the time text, the
 * animation and the background frame, inflates the small clock layout, and reads an optional
 * background color attribute. When XML inflation completes, the animation starts playing and the
 * background drawable is tinted. Later calls to setRemainingSeconds replace the shown text with
 * the formatted remaining time.
 */
package com.drabenex.preguntados.widgets.design.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;

public final class SmallClockView extends ConstraintLayout {
    /**
     * Lazy holders defer findViewById-style lookups until first use, so nothing may read them
     * before inflate runs.
     */
    private final Lazy remainingTimeLazy;
    private final Lazy animationLazy;
    private final Lazy remainingBackgroundLazy;
    private int backgroundClockColor;

    public SmallClockView( Context context) {
        this(context, null);
    }

    public SmallClockView( Context context,  android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallClockView( Context context,  android.util.AttributeSet attrs, int defStyleAttr) {
         super(context, attrs, defStyleAttr);
         // It is fine to bind before inflating because each Lazy looks up its view only when first
         // accessed.
         remainingTimeLazy = UIBindingsKt.bind(this, R.id.remaining_time);
         animationLazy = UIBindingsKt.bind(this, R.id.clock_animation);
         remainingBackgroundLazy = UIBindingsKt.bind(this, R.id.remaining_background);
        inflate(context, R.layout.layout_clock_small, this);

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmallClockView);
            // Uses the light clock background color as the default when the XML does not set one,
            // then recycles the TypedArray.
            this.backgroundClockColor = typedArray.getColor(R.styleable.SmallClockView_small_clock_view_background_color, ContextCompat.getColor(context, R.color.clock_background_light));
            typedArray.recycle();
        }
    }

    private final LottieAnimationView getClockAnimation() {
        return (LottieAnimationView)this.animationLazy.getValue();
    }

    private final FrameLayout getRemainingBackground() {
        return (FrameLayout)this.remainingBackgroundLazy.getValue();
    }

    private final TextView getRemainingTime() {
        return (TextView)this.remainingTimeLazy.getValue();
    }

    /**
     * Triggered after XML inflation finishes; it depends on the constructor having already
     * inflated the layout and set backgroundClockColor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.getClockAnimation().playAnimation();
        Drawable background = getRemainingBackground().getBackground();
        if (background != null) {
            // mutate stops the tint from reaching other views that share this background
            // drawable's state.
            background.mutate().setTint(this.backgroundClockColor);
        }
    }

    /**
     * Each call rebuilds a TimeInterval from the given seconds and formats it with this view's
     * context before setting the text.
     */
    public final void setRemainingSeconds(long seconds) {
        TextView remainingTime = this.getRemainingTime();
        TimeInterval interval = TimeInterval.Companion.of(seconds);
        Context context = this.getContext();
        remainingTime.setText(TimeIntervalKt.format(interval, context));
    }
}
