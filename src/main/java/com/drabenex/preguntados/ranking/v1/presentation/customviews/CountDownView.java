/*
 * Shows a countdown taken from a Joda-Time Period. The day count goes into one TextView as a
 * plural string resource, and hours, minutes and seconds go into another as zero-padded text. The
 * layout is inflated in the constructor, and both TextViews are looked up lazily by id on first
 * use. Nothing here ticks: each show call just replaces both texts.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.text.DecimalFormat;

import org.joda.time.Period;

public final class CountDownView extends ConstraintLayout {

    private final Lazy daysTextView$delegate = UIBindingsKt.bind(this, R.id.days);
    private final Lazy hoursTextView$delegate = UIBindingsKt.bind(this, R.id.hours);

    public CountDownView(Context context) {
        // Mask 6 sets bits 2 and 4, so the chain ends with attributeSet null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public CountDownView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaching to this view makes the inflated children its own, which is where the lazy id
        // bindings find the days and hours views.
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_countdown_v1, this, true);
    }

    // Default-argument constructor: bit 2 drops attributeSet, bit 4 drops defStyleAttr.
    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void show(Period period) {
        Intrinsics.checkParameterIsNotNull(period, "period");
        getDaysTextView().setText(getResources().getQuantityString(R.plurals.days, period.getDays(), period.getDays()));
        // Period fields are used as stored, not normalized; a period of 2 days, 5 hours, 3 minutes
        // and 9 seconds gives the days plural for 2 and 05:03:09.
        getHoursTextView().setText(formatTwoDigits(period.getHours()) + ":" + formatTwoDigits(period.getMinutes()) + ":" +
                formatTwoDigits(period.getSeconds()));
    }

    private TextView getDaysTextView() {
        return (TextView) daysTextView$delegate.getValue();
    }

    private TextView getHoursTextView() {
        return (TextView) hoursTextView$delegate.getValue();
    }

    private String formatTwoDigits(int remainingTime) {
        DecimalFormat formatter = new DecimalFormat("00");
        // The pattern "00" pads to at least two digits but never truncates, so 7 becomes 07 and
        // 123 stays 123.
        return formatter.format(remainingTime);
    }

    static final KProperty[] $$delegatedProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CountDownView.class), "daysTextView", "getDaysTextView()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CountDownView.class), "hoursTextView", "getHoursTextView()Landroid/widget/TextView;")) };
}
