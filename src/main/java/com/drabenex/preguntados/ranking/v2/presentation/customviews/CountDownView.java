/*
 * Shows the time left on a ranking countdown as a pluralised day count and an hh:mm:ss clock. The
 * constructors inflate the layout into this view, and the two text views are bound lazily, so each
 * is looked up on first use after inflation. show takes a Period and fills both texts.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;

import java.text.DecimalFormat;

import kotlin.Lazy;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Period;

public final class CountDownView extends ConstraintLayout {
    private final Lazy daysTextView$delegate = UIBindingsKt.bind(this, R.id.days);
    private final Lazy hoursTextView$delegate = UIBindingsKt.bind(this, R.id.hours);

    private TextView getDaysTextView() {
        return (TextView) this.daysTextView$delegate.getValue();
    }

    private TextView getHoursTextView() {
        return (TextView) this.hoursTextView$delegate.getValue();
    }

    public CountDownView(Context context) {
        this(context, null, 0);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_countdown_v2, this, true);
    }

    public final void show(Period period) {
        // Days come from applying the whole period to the current moment and truncating to
        // standard 24-hour days, while the clock uses the period's own hour, minute and second
        // fields; a period of 30 hours shows 1 day and 30:00:00.
        Days daysDto = period.toDurationFrom(DateTime.now()).toStandardDays();
        int days = daysDto.getDays();
        this.getDaysTextView().setText((CharSequence)this.getResources().getQuantityString(R.plurals.days, days, days));
        this.getHoursTextView().setText((CharSequence)(this.formatTimeUnit(period.getHours()) + ":" + this.formatTimeUnit(period.getMinutes()) + ":" + this.formatTimeUnit(period.getSeconds())));
    }

    private String formatTimeUnit(int remainingTime) {
        // Pads to at least two digits: 5 becomes "05", 12 stays "12".
        String formattedTime = (new DecimalFormat("00")).format(remainingTime);
        return formattedTime;
    }
}
