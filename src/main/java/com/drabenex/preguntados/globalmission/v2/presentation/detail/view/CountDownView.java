/*
 * Shows a framed text that counts down to a finish date, measured against a server clock and
 * refreshed every 500 ms, and calls a listener when time runs out. startCountDown stores the date
 * and restarts the timer. As a lifecycle observer, the view cancels the timer on pause, restarts
 * it from the stored date on resume, and forgets both date and listener on destroy. Tick and
 * finish callbacks arrive through CountDownListener and FinishListenerRunnable, which read
 * listener and viewModelFactory directly and skip work while the view is detached.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModelFactory;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.countdown.CountDown;
import com.drabenex.preguntados.utils.time.clock.ClockFactory;
import com.drabenex.preguntados.utils.time.clock.ServerClock;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import org.joda.time.DateTime;

public final class CountDownView extends FrameLayout implements LifecycleObserver {
    /**
     * Property metadata for the lazily bound remaining-time text view.
     */
    static final KProperty[] delegatedProperties;
    private final CountDown countDown;
    /**
     * Null until startCountDown; kept so onResume can restart the timer, and cleared on destroy.
     */
    private DateTime finishDate;
    /**
     * Fired when a countdown finishes on an attached view and then set to null, so a later finish
     * does nothing until setListener runs again.
     */
    Function0<Unit> listener;
    /**
     * Supplies the current time that the remaining time is measured from.
     */
    private final ServerClock clock;
    private final Lazy remainingTimeTextViewDelegate;
    final CountdownTextViewModelFactory viewModelFactory;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CountDownView.class), "remainingTimeTextView", "getRemainingTimeTextView()Lcom/drabenex/tools/widget/CustomFontTextView;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public CountDownView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CountDownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Bits set in mask select the default value for the matching argument.
    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final CustomFontTextView getRemainingTimeTextView() {
        return (CustomFontTextView) this.remainingTimeTextViewDelegate.getValue();
    }

    final void showCountdownText(CountdownTextViewModel countdownTextViewModel) {
        getRemainingTimeTextView().setText(countdownTextViewModel.getText());
        getRemainingTimeTextView().setContentDescription(countdownTextViewModel.getContentDescription());
        getRemainingTimeTextView().setCustomFont(getContext(), countdownTextViewModel.getRemainingTimeFont());
    }

    private final CountDownListener getCountDownListener() {
        return new CountDownListener(this);
    }

    public CountDownView(Context context, AttributeSet attributeSet, int defStyleAttr) {

        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The binding is a Lazy, so the text view is looked up on first use, after the inflate
        // below has created it.
        this.remainingTimeTextViewDelegate = UIBindingsKt.bind(this, R.id.text);
        this.clock = ClockFactory.createServerClock(context);
        this.countDown = new CountDown();
        this.viewModelFactory = new CountdownTextViewModelFactory(context);
        LayoutInflater.from(context).inflate(R.layout.view_global_mission_countdown, this, true);
        setBackgroundResource(R.drawable.global_mission_countdown);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void clear() {
        // Dropping the date stops onResume from restarting, and dropping the listener stops a
        // pending finish from calling back.
        this.finishDate = null;
        this.listener = null;
    }

    public final boolean isActive() {
        // Active means attached to a window, not merely constructed.
        return ViewCompat.isAttachedToWindow(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Only stops the timer; finishDate is kept so onResume can start again.
        this.countDown.cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Does nothing before a date is set, for example when the screen resumes before the
        // mission has loaded.
        DateTime dateTime = this.finishDate;
        if (dateTime != null) {
            startCountDown(dateTime);
        }
    }

    public final void setListener(Function0<Unit> listener) {

        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    public final void startCountDown(DateTime dateTime) {

        Intrinsics.checkParameterIsNotNull(dateTime, "finishDate");
        this.finishDate = dateTime;
        // Remaining time is recomputed on every start, so time spent paused still counts. A finish
        // 30 s ahead gives 30000 ms, about 60 ticks of 500 ms; resumed 10 s later, it gives 20000.
        long millis = dateTime.getMillis() - this.clock.getCurrentDateTime().getMillis();
        // Cancels any earlier run first, so a restart never leaves two timers ticking.
        this.countDown.cancel();
        // Each start gets a new listener bound to this view.
        this.countDown.startTimer(millis, 500L, getCountDownListener());
    }
}
