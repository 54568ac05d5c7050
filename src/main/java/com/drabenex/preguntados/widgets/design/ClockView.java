/*
 * Displays a remaining-time countdown whose text and background colors are set from XML
 * attributes. setRemainingSeconds breaks a second count into days, hours, minutes and seconds. It
 * then writes a localized days-and-hours or hours-and-minutes text, each number zero-padded to two
 * digits, into the bound TextView. The constructor reads the two patterns, inflates layout_clock
 * into this ConstraintLayout and reads both colors. When inflation from XML is done,
 * onFinishInflate starts the Lottie animation, applies the text color and tints the remaining-time
 * frame's background drawable.
 */
package com.drabenex.preguntados.widgets.design;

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

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClockView extends ConstraintLayout {
    /**
     * Background tint from clock_view_background_color or its default resource; 0 when no
     * attributes were supplied.
     */
    private int backgroundClockColor;
    @Deprecated
    public static final ClockView.ClockCompanion Companion = new ClockView.ClockCompanion((DefaultConstructorMarker)null);
    private static final long DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private final Lazy remainingTime$delegate;
    /**
     * Patterns that each receive the two padded numbers as string arguments.
     */
    private final String daysAndHoursString;
    private final String hoursAndMinutesString;
    private final Lazy animation$delegate;
    private final Lazy remainingBackground$delegate;
    /**
     * Text color from clock_view_text_color or its default resource; also left at 0 without
     * attributes.
     */
    private int clockTextColor;
    private static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Whole days come first, then hours, minutes and seconds from what is left. Example: 172799
     * gives 1 day, 23 hours, 59 minutes, 59 seconds. A negative count gives zero or negative
     * parts, since % keeps the dividend's sign, and a very large day count wraps when cast to int.
     */
    private final ClockView.ClockTimeInterval toTimeInterval(long seconds) {
        int days = (int)(seconds / DAY_IN_SECONDS);
        int hours = (int)(seconds % DAY_IN_SECONDS / HOUR_IN_SECONDS);
        // The hour remainder also drops whole days, since one day is exactly 24 hours.
        int minutes = (int)(seconds % HOUR_IN_SECONDS / MINUTES_IN_SECONDS);
        int secondsLeft = (int)(seconds % MINUTES_IN_SECONDS);
        return new ClockView.ClockTimeInterval(days, hours, minutes, secondsLeft);
    }

    private final String formatRemainingTime(ClockView.ClockTimeInterval interval) {
        // With at least a day left the days pattern gets days and hours, else the hours pattern
        // gets hours and minutes; seconds are never shown. Example: 172799 gives 1 and 23 in the
        // days pattern, while 59 gives 0 and 0 in the hours pattern.
        Triple remainingTimeInfo = interval.getDaysLeft() > 0 ? new Triple(this.daysAndHoursString, interval.getDaysLeft(), interval.getHoursLeft()) : new Triple(this.hoursAndMinutesString, interval.getHoursLeft(), interval.getMinutesLeft());
        String intervalString = (String)remainingTimeInfo.component1();
        int firstTime = ((Number)remainingTimeInfo.component2()).intValue();
        int secondTime = ((Number)remainingTimeInfo.component3()).intValue();
        // Zero-pads to width two: 7 becomes 07, 23 stays 23, and 100 stays 100.
        String format = "%02d";
        Object[] args = new Object[1];
        args[0] = firstTime;
        String formatted = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(this, *args)");
        String firstTimeFormatted = formatted;
        format = "%02d";
        args = new Object[]{secondTime};
        String result = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(this, *args)");
        String secondTimeFormatted = result;
        format = intervalString;
        args = new Object[]{firstTimeFormatted, secondTimeFormatted};
        // Inserts the two padded strings into the resource pattern; extra placeholders in that
        // pattern would make String.format throw.
        result = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(this, *args)");
        return result;
    }

    private final LottieAnimationView getClockAnimation() {
        return (LottieAnimationView)this.animation$delegate.getValue();
    }

    private final FrameLayout getRemainingBackground() {
        return (FrameLayout)this.remainingBackground$delegate.getValue();
    }

    private final TextView getRemainingTime() {
        return (TextView)this.remainingTime$delegate.getValue();
    }

    /**
     * Runs after XML inflation, so both colors read by the constructor are already set.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.getClockAnimation().playAnimation();
        this.getRemainingTime().setTextColor(this.clockTextColor);
        // mutate() keeps the tint local to this view's drawable instead of every view sharing it;
        // a null background is left alone.
        Drawable background = this.getRemainingBackground().getBackground();
        if (background != null) {
            background.mutate().setTint(this.backgroundClockColor);
        }

    }

    /**
     * Only the text changes; colors and animation are not touched. Example: 59 seconds renders the
     * hours pattern with 00 and 00.
     */
    public final void setRemainingSeconds(long seconds) {
        TextView remainingTime = this.getRemainingTime();
        remainingTime.setText(this.formatRemainingTime(this.toTimeInterval(seconds)));
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Patterns are read once at construction, so later resource changes do not update this
        // view.
        String text = context.getString(R.string.remaining_season_days_and_hours);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri…ng_season_days_and_hours)");
        this.daysAndHoursString = text;
        text = context.getString(R.string.remaining_season_hours_and_minutes);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri…season_hours_and_minutes)");
        this.hoursAndMinutesString = text;
        // Each delegate only stores an id and looks its view up on first use, after the inflate
        // call below.
        this.remainingTime$delegate = UIBindingsKt.bind(this, R.id.remaining_time);
        this.animation$delegate = UIBindingsKt.bind(this, R.id.clock_animation);
        this.remainingBackground$delegate = UIBindingsKt.bind(this, R.id.remaining_background);
        // Inflates layout_clock directly into this view as its parent.
        inflate(context, R.layout.layout_clock, this);
        // Without attributes both colors keep their int default of 0.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
            // The default color resources apply when an attribute is missing; recycle() releases
            // the TypedArray once both values are read.
            this.backgroundClockColor = attributes.getColor(R.styleable.ClockView_clock_view_background_color, ContextCompat.getColor(context, R.color.clock_background_color_default));
            this.clockTextColor = attributes.getColor(R.styleable.ClockView_clock_view_text_color, ContextCompat.getColor(context, R.color.clock_background_text_color_default));
            attributes.recycle();
        }

    }

    // Applies the default arguments selected by the bit mask.
    public ClockView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 swaps attrs for null and bit 4 swaps defStyleAttr for 0; context is never
        // defaulted.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ClockView(Context context) {
        // Mask 6 defaults both optional parameters, so attrs is null and defStyleAttr 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr, keeping the supplied attrs.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * An empty class; Companion is merely an instance of it.
     */
    private static final class ClockCompanion {
        private ClockCompanion() {
        }

        public ClockCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds the four parts of a duration; equals and hashCode cover secondsLeft too, although no
     * getter exposes it.
     */
    private static final class ClockTimeInterval {
        private final int daysLeft;
        private final int hoursLeft;
        private final int minutesLeft;
        private final int secondsLeft;

        public final int getDaysLeft() {
            return this.daysLeft;
        }

        public final int getHoursLeft() {
            return this.hoursLeft;
        }

        public final int getMinutesLeft() {
            return this.minutesLeft;
        }

        public String toString() {
            return "TimeInterval(daysLeft=" + this.daysLeft + ", hoursLeft=" + this.hoursLeft + ", minutesLeft=" + this.minutesLeft + ", secondsLeft=" + this.secondsLeft + ")";
        }

        public int hashCode() {
            byte multiplier = 31;
            // Combines fields in order with multiplier 31, overflow wrapping; (0, 2, 3, 4) gives
            // (2 * 31 + 3) * 31 + 4 = 2019.
            int result = Integer.valueOf(this.daysLeft).hashCode() * multiplier + Integer.valueOf(this.hoursLeft).hashCode();
            result = result * multiplier + Integer.valueOf(this.minutesLeft).hashCode();
            return result * multiplier + Integer.valueOf(this.secondsLeft).hashCode();
        }

        public boolean equals(Object other) {
            // Identity short-circuits to true; otherwise equality requires another
            // ClockTimeInterval with all four fields identical, so a BigClockView interval never
            // matches.
            if (this != other) {
                if (other instanceof ClockView.ClockTimeInterval) {
                    ClockView.ClockTimeInterval interval = (ClockView.ClockTimeInterval)other;
                    if (this.daysLeft == interval.daysLeft && this.hoursLeft == interval.hoursLeft && this.minutesLeft == interval.minutesLeft && this.secondsLeft == interval.secondsLeft) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public ClockTimeInterval(int daysLeft, int hoursLeft, int minutesLeft, int secondsLeft) {
            this.daysLeft = daysLeft;
            this.hoursLeft = hoursLeft;
            this.minutesLeft = minutesLeft;
            this.secondsLeft = secondsLeft;
        }

        // Applies the default arguments selected by the bit mask.
        public ClockTimeInterval(int daysLeft, int hoursLeft, int minutesLeft, int secondsLeft, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2, 4 and 8 reset days, hours, minutes and seconds to 0, in that order.
            this((mask & 1) != 0 ? 0 : daysLeft, (mask & 2) != 0 ? 0 : hoursLeft, (mask & 4) != 0 ? 0 : minutesLeft, (mask & 8) != 0 ? 0 : secondsLeft);
        }

        public ClockTimeInterval() {
            // Mask 15 sets every bit, so all four parts are 0.
            this(0, 0, 0, 0, 15, (DefaultConstructorMarker)null);
        }
    }
}
