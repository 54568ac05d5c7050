/*
 * Renders a countdown. setRemainingSeconds splits a total of seconds into days, hours, minutes and
 * seconds. It then writes either a days-and-hours or an hours-and-minutes text, each number padded
 * to two digits, into a bound TextView. The constructor reads both localized patterns, inflates
 * layout_big_clock into this ConstraintLayout and reads an optional background tint attribute.
 * When inflation from XML finishes, onFinishInflate starts the Lottie clock animation and tints
 * the background drawable of the remaining-time frame.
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

public final class BigClockView extends ConstraintLayout {
    private static final long DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1);
    @Deprecated
    public static final BigClockView.BigClockCompanion Companion = new BigClockView.BigClockCompanion((DefaultConstructorMarker)null);
    private final Lazy remainingBackground$delegate;
    /**
     * ARGB color from the clock_view_background_tint attribute or its default color resource;
     * stays 0 if the view is built without attributes.
     */
    private int backgroundTint;
    private final Lazy remainingTime$delegate;
    /**
     * Both patterns are filled with two string arguments, the already padded numbers.
     */
    private final String daysAndHoursString;
    private final String hoursAndMinutesString;
    private final Lazy animation$delegate;
    private static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Divides by whole days first, then takes each smaller unit from the remainder. Example: 90061
     * gives 1 day, 1 hour, 1 minute, 1 second. Negative input yields zero or negative parts,
     * because Java's % keeps the dividend's sign. A day count beyond Integer.MAX_VALUE wraps on
     * the int cast.
     */
    private final BigClockView.BigClockTimeInterval toTimeInterval(long seconds) {
        int days = (int)(seconds / DAY_IN_SECONDS);
        int hours = (int)(seconds % DAY_IN_SECONDS / HOUR_IN_SECONDS);
        // Taking the remainder by an hour also strips whole days, because a day is a whole number
        // of hours.
        int minutes = (int)(seconds % HOUR_IN_SECONDS / MINUTES_IN_SECONDS);
        int secondsLeft = (int)(seconds % MINUTES_IN_SECONDS);
        return new BigClockView.BigClockTimeInterval(days, hours, minutes, secondsLeft);
    }

    private final String formatRemainingTime(BigClockView.BigClockTimeInterval interval) {
        // Days and hours are shown when at least one whole day remains, otherwise hours and
        // minutes; seconds never appear. Example: 90061 uses the days pattern with 1 and 1, while
        // 3725 uses the hours pattern with 1 and 2.
        Triple remainingTimeInfo = interval.getDaysLeft() > 0 ? new Triple(this.daysAndHoursString, interval.getDaysLeft(), interval.getHoursLeft()) : new Triple(this.hoursAndMinutesString, interval.getHoursLeft(), interval.getMinutesLeft());
        String intervalString = (String)remainingTimeInfo.component1();
        int firstTime = ((Number)remainingTimeInfo.component2()).intValue();
        int secondTime = ((Number)remainingTimeInfo.component3()).intValue();
        // Pads to at least two digits: 5 becomes 05, 123 stays 123, and -5 stays -5 because the
        // minus sign fills the width.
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
        // Fills the chosen resource pattern with the two padded strings; a pattern with more than
        // two placeholders would make String.format throw.
        result = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(this, *args)");
        return result;
    }

    /**
     * mutate() gives this view its own drawable state, so tinting does not spread to other views
     * sharing the same drawable; a missing background is skipped.
     */
    private final void applyBackgroundTint() {
        Drawable background = this.getRemainingBackground().getBackground();
        if (background != null) {
            background.mutate().setTint(this.backgroundTint);
        }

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
     * Called once inflation from XML completes, by which point the constructor has already read
     * backgroundTint.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.getClockAnimation().playAnimation();
        this.applyBackgroundTint();
    }

    /**
     * Changes only the text; animation and tint stay as they are. Example: 3725 shows the hours
     * pattern filled with 01 and 02.
     */
    public final void setRemainingSeconds(long seconds) {
        TextView remainingTime = this.getRemainingTime();
        remainingTime.setText(this.formatRemainingTime(this.toTimeInterval(seconds)));
    }

    public BigClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Both patterns are read once here, so later resource changes do not reach an existing
        // view.
        String text = context.getString(R.string.remaining_season_days_and_hours);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri…ng_season_days_and_hours)");
        this.daysAndHoursString = text;
        text = context.getString(R.string.remaining_season_hours_and_minutes);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri…season_hours_and_minutes)");
        this.hoursAndMinutesString = text;
        // Only ids are recorded; each lookup runs on first access, after the inflate call below
        // has added the children.
        this.remainingBackground$delegate = UIBindingsKt.bind(this, R.id.remaining_background);
        this.remainingTime$delegate = UIBindingsKt.bind(this, R.id.remaining_time);
        this.animation$delegate = UIBindingsKt.bind(this, R.id.clock_animation);
        // Adds the layout's views as children of this view rather than creating a separate root.
        inflate(context, R.layout.layout_big_clock, this);
        // Without attributes the tint keeps the int default of 0.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BigClockView);
            // Falls back to big_clock_background_color_default when the attribute is absent; the
            // TypedArray is recycled right after reading.
            this.backgroundTint = attributes.getColor(R.styleable.BigClockView_clock_view_background_tint, ContextCompat.getColor(context, R.color.big_clock_background_color_default));
            attributes.recycle();
        }

    }

    // Applies the default arguments selected by the bit mask.
    public BigClockView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; context has no
        // default, so no bit is checked for it.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BigClockView(Context context) {
        // Mask 6 sets bits 2 and 4: attrs becomes null and defStyleAttr 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public BigClockView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Has no members; Companion is merely an instance of this empty class.
     */
    private static final class BigClockCompanion {
        private BigClockCompanion() {
        }

        public BigClockCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Value holder for the four parts of a duration; equality and hashing include secondsLeft,
     * even though it has no getter.
     */
    private static final class BigClockTimeInterval {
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
            // Folds the fields in declaration order with multiplier 31, wrapping on int overflow;
            // (1, 1, 1, 1) gives ((31 + 1) * 31 + 1) * 31 + 1 = 30784.
            int result = Integer.valueOf(this.daysLeft).hashCode() * multiplier + Integer.valueOf(this.hoursLeft).hashCode();
            result = result * multiplier + Integer.valueOf(this.minutesLeft).hashCode();
            return result * multiplier + Integer.valueOf(this.secondsLeft).hashCode();
        }

        public boolean equals(Object other) {
            // The same instance is equal at once; otherwise only another BigClockTimeInterval with
            // all four fields matching counts as equal, never a ClockView interval.
            if (this != other) {
                if (other instanceof BigClockView.BigClockTimeInterval) {
                    BigClockView.BigClockTimeInterval interval = (BigClockView.BigClockTimeInterval)other;
                    if (this.daysLeft == interval.daysLeft && this.hoursLeft == interval.hoursLeft && this.minutesLeft == interval.minutesLeft && this.secondsLeft == interval.secondsLeft) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public BigClockTimeInterval(int daysLeft, int hoursLeft, int minutesLeft, int secondsLeft) {
            this.daysLeft = daysLeft;
            this.hoursLeft = hoursLeft;
            this.minutesLeft = minutesLeft;
            this.secondsLeft = secondsLeft;
        }

        // Applies the default arguments selected by the bit mask.
        public BigClockTimeInterval(int daysLeft, int hoursLeft, int minutesLeft, int secondsLeft, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2, 4 and 8 zero days, hours, minutes and seconds respectively.
            this((mask & 1) != 0 ? 0 : daysLeft, (mask & 2) != 0 ? 0 : hoursLeft, (mask & 4) != 0 ? 0 : minutesLeft, (mask & 8) != 0 ? 0 : secondsLeft);
        }

        public BigClockTimeInterval() {
            // Mask 15 sets all four bits, giving an all-zero interval.
            this(0, 0, 0, 0, 15, (DefaultConstructorMarker)null);
        }
    }
}
