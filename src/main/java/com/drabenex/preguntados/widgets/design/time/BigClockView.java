/*
 * Shows a large countdown clock. The constructor sets up lazy lookups for three child views,
 * inflates the big clock layout into itself, and reads an optional background color from XML
 * attributes. When XML inflation finishes, the clock animation starts and the remaining-time
 * background is tinted. Callers then send time updates through setRemainingSeconds, which formats
 * seconds into the text view.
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

public final class BigClockView extends ConstraintLayout {
    /**
     * Each Lazy finds its child view by id on first access, so it must not be read before the
     * layout is inflated.
     */
    private final Lazy remainingBackgroundLazy;
    private final Lazy remainingTimeLazy;
    private final Lazy animationLazy;
    private int backgroundClockColor;

    public BigClockView( Context context) {
        this(context, null);
    }

    public BigClockView( Context context,  android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigClockView( Context context,  android.util.AttributeSet attrs, int defStyleAttr) {
         super(context, attrs, defStyleAttr);
         // Binding before inflate works because the lookup is deferred until a getter first calls
         // getValue.
         remainingBackgroundLazy = UIBindingsKt.bind(this, R.id.remaining_background);
         remainingTimeLazy = UIBindingsKt.bind(this, R.id.remaining_time);
         animationLazy = UIBindingsKt.bind(this, R.id.clock_animation);
        inflate(context, R.layout.layout_clock_big, this);

        if (attrs != null) {
            // Falls back to the light clock background color when the attribute is absent; the
            // TypedArray is recycled straight after reading, so it is used only here.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BigClockView);
            this.backgroundClockColor = typedArray.getColor(R.styleable.BigClockView_big_clock_view_background_color, ContextCompat.getColor(context, R.color.clock_background_light));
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
     * Runs after XML inflation of this view completes, by which time the constructor has set
     * backgroundClockColor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.getClockAnimation().playAnimation();
        Drawable background = getRemainingBackground().getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background resource.
            background.mutate().setTint(this.backgroundClockColor);
        }
    }

    /**
     * Wraps the raw seconds in a TimeInterval and lets its format function, given this view's
     * context, produce the displayed text.
     */
    public final void setRemainingSeconds(long seconds) {
        TextView remainingTime = this.getRemainingTime();
        TimeInterval interval = TimeInterval.Companion.of(seconds);
        Context context = this.getContext();
        remainingTime.setText(TimeIntervalKt.format(interval, context));
    }
}
