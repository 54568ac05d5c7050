/*
 * Custom layout that shows the time left in a period: a pluralised day count in one text view and
 * a zero-padded HH:MM:SS clock in another. The constructor inflates its layout into itself. The
 * two text views are bound lazily, so they are looked up on first read, after inflation.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.countdown;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Period;

public final class CountDownView extends ConstraintLayout {

    private final Lazy daysTextView$delegate;
    private final Lazy hoursTextView$delegate;

    // Default-arguments bridge: set bits in mask select the default value of the matching argument
    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 6 replaces both attributeSet and defStyleAttr with null and 0, while
        // mask 4 replaces only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CountDownView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CountDownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Pads to at least two digits: 5 becomes "05", while 123 stays "123". A new formatter is
     * created on each call.
     */
    private final String formatTwoDigits(int remainingTime) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String format = decimalFormat.format(Integer.valueOf(remainingTime));
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(remainingTime)");
        return format;
    }

    private final TextView getDaysTextView() {
        return (TextView) this.daysTextView$delegate.getValue();
    }

    private final TextView getHoursTextView() {
        return (TextView) this.hoursTextView$delegate.getValue();
    }

    public final void show(Period period) {
        Intrinsics.checkNotNullParameter(period, "period");
        // Days come from the whole period measured from now, so weeks or months in it count too.
        // The clock uses the period's own hour, minute and second fields rather than the remainder
        // of that duration. A period of 30 hours therefore shows 1 day and "30:00:00".
        Duration duration = period.toDurationFrom(DateTime.now());
        Days days = duration.toStandardDays();
        Intrinsics.checkNotNullExpressionValue(days, "period.toDurationFrom(Da\u2026e.now()).toStandardDays()");
        int remainingDays = days.getDays();
        TextView daysTextView = getDaysTextView();
        Resources resources = getResources();
        int daysPluralsId = R.plurals.days;
        // The quantity chooses the plural form, and the same number fills the format argument.
        daysTextView.setText(resources.getQuantityString(daysPluralsId, remainingDays, Integer.valueOf(remainingDays)));

        getHoursTextView().setText(formatTwoDigits(period.getHours()) + ":" + formatTwoDigits(period.getMinutes()) + ":" + formatTwoDigits(period.getSeconds()));
    }

    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // These lazy bindings are created before the inflate below; they must not be read until it
        // has added the children.
        this.daysTextView$delegate = UIBindingsKt.bind(this, R.id.days);
        this.hoursTextView$delegate = UIBindingsKt.bind(this, R.id.hours);
        LayoutInflater.from(context).inflate(R.layout.view_ranking_countdown, this, true);
    }
}
