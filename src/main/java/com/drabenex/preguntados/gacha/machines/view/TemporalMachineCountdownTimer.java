/*
 * Shows a countdown to an expiration date measured against the server clock, and tells a
 * MachineCountdownTimerListener when the critical time, the discount and the timeout are reached.
 * A CountdownTicker posted on the view's Handler recomputes the remaining time every 500 ms, calls
 * onTick or onFinish, and then reschedules whichever runnable is current. A countdown begins with
 * initializeCountdown or changeObserver. stopCountDown, onFinish, initializeAsTimedOut and
 * detaching from the window each clear the observer and the queued ticker, and with no observer
 * the ticker stops scheduling further ticks. With more than two days left the view shows a day
 * count; otherwise it shows hours, minutes and seconds.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dashboard.widget.ICountDownListener;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Date;

public class TemporalMachineCountdownTimer extends RelativeLayout implements ICountDownListener {

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Tick period in milliseconds. It is also the amount taken off mTimeToAlarm and
     * mTimeToDiscount on each tick, so those two count ticks rather than elapsed clock time.
     */
    private static final int sTimeStep = 500;
    private MachineCountdownTimerListener mObserver;
    /**
     * Milliseconds left before onCriticalTime fires. It drops by sTimeStep on each tick, so 3000
     * reaches zero on the sixth tick.
     */
    private long mTimeToAlarm;
    /**
     * Counted down the same way as mTimeToAlarm, but it triggers onDiscountReady.
     */
    private long mTimeToDiscount;
    private CustomFontTextView mHoursLabel;
    private CustomFontTextView mMinutesLabel;
    private CustomFontTextView mSecondsLabel;
    /**
     * Set once onDiscountReady has fired. Neither stopCountDown nor initializeCountdown clears it,
     * so the discount is reported at most once per view.
     */
    private boolean mHappyHourDelivered;
    /**
     * Set once onCriticalTime has fired and cleared on every stop, so a restarted countdown can
     * report it again.
     */
    private boolean mCritialStateDelivered;
    private boolean mRunning;
    private Date mExpirationDate;
    /**
     * Last value the ticker computed: the expiration time minus the server time now, which is
     * negative once expired.
     */
    private long mRemainingTime;
    private CustomFontTextView mHoursSeparatorLabel;
    private CustomFontTextView mMinutesSeparatorLabel;
    private LinearLayout mTimerLinearLayout;
    private CustomFontTextView mTimeOutLabel;

    public TemporalMachineCountdownTimer(Context context) {
        super(context);
        // The no-argument Handler uses the constructing thread's Looper, so every tick runs on
        // that thread.
        mHandler = new Handler();
        initViews();
    }

    public TemporalMachineCountdownTimer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mHandler = new Handler();
        initViews();
    }

    /**
     * The stop must come first because stopCountDown sets mObserver to null; the new observer and
     * date are assigned after it. mTimeToAlarm and mTimeToDiscount keep their current values.
     */
    public void changeObserver(MachineCountdownTimerListener timerAlarm, Date expirationDate) {
        if (isRunning()) {
            stopCountDown();
        }
        this.mObserver = timerAlarm;
        this.mExpirationDate = expirationDate;

        mTimeOutLabel.setVisibility(View.GONE);
        mTimerLinearLayout.setVisibility(View.VISIBLE);
        startCountDown();
    }

    /**
     * Runs from both constructors, so every label field is set before any other method can use it.
     */
    public final void initViews() {
        View view = inflate(getContext(), R.layout.view_gacha_machine_countdown_timer, this);
        mTimerLinearLayout = (LinearLayout) view.findViewById(R.id.layout_timer);
        mTimeOutLabel = (CustomFontTextView) view.findViewById(R.id.time_out_label);

        mHoursLabel = (CustomFontTextView) view.findViewById(R.id.hours_label);
        mMinutesLabel = (CustomFontTextView) view.findViewById(R.id.minutes_label);
        mSecondsLabel = (CustomFontTextView) view.findViewById(R.id.seconds_label);
        mHoursSeparatorLabel = (CustomFontTextView) view.findViewById(R.id.hours_separator);
        mMinutesSeparatorLabel = (CustomFontTextView) view.findViewById(R.id.minutes_separator);
    }

    public final void showHoursOnly(String text) {
        mHoursLabel.setText(text);
        mHoursLabel.setVisibility(View.VISIBLE);
        mTimeOutLabel.setVisibility(View.GONE);
        mMinutesLabel.setVisibility(View.GONE);
        mSecondsLabel.setVisibility(View.GONE);
        mHoursSeparatorLabel.setVisibility(View.GONE);
        mMinutesSeparatorLabel.setVisibility(View.GONE);
    }

    public final void showHoursMinutesSeconds(long remainingMillis) {
        // The formatted text must have at least three colon-separated fields; with fewer, the
        // indexing below throws ArrayIndexOutOfBoundsException.
        String[] remainingTimeSplitted = TimeUtils.fromMilliseconds(remainingMillis,
                false).split(":");
        mHoursLabel.setText(remainingTimeSplitted[0]);
        mMinutesLabel.setText(remainingTimeSplitted[1]);
        mSecondsLabel.setText(remainingTimeSplitted[2]);
        mHoursLabel.setVisibility(View.VISIBLE);
        mMinutesLabel.setVisibility(View.VISIBLE);
        mSecondsLabel.setVisibility(View.VISIBLE);
        mHoursSeparatorLabel.setVisibility(View.VISIBLE);
        mMinutesSeparatorLabel.setVisibility(View.VISIBLE);
        mTimeOutLabel.setVisibility(View.GONE);
    }

    /**
     * Removing the queued ticker ends it, and clearing the observer keeps a run already dequeued
     * from rescheduling.
     */
    public void initializeAsTimedOut() {
        this.mObserver = null;
        mHandler.removeCallbacks(mRunnable);
        this.mRunnable = null;
        this.mRunning = false;
        this.mCritialStateDelivered = false;

        mTimeOutLabel.setVisibility(View.VISIBLE);
        mTimerLinearLayout.setVisibility(View.GONE);
    }

    public void initializeCountdown(MachineCountdownTimerListener timerAlarm,
                                    long timeToDiscount, long timeToAlarm, Date expirationDate) {

        // Acts only when no countdown is set up, so calls made while a ticker is live are ignored
        // and do not reset the counters.
        if(mObserver == null || mRunnable == null) {
            this.mObserver = timerAlarm;
            // Clearing the critical flag lets onCriticalTime fire again for this countdown;
            // mHappyHourDelivered is left unchanged.
            this.mCritialStateDelivered = false;
            this.mTimeToDiscount = timeToDiscount;
            this.mTimeToAlarm = timeToAlarm;
            this.mExpirationDate = expirationDate;
            startCountDown();
        }
    }

    public boolean isInCriticalState() {
        return mCritialStateDelivered;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public final void startCountDown() {
        mRunning = true;
        mTimeOutLabel.setVisibility(View.GONE);
        mTimerLinearLayout.setVisibility(View.VISIBLE);
        mRunnable = new CountdownTicker();
        mHandler.post(mRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping on detach clears the observer, so after the view is reattached nothing ticks
        // until initializeCountdown or changeObserver runs again.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinish() {
        // The observer is notified before stopCountDown because stopping sets mObserver to null.
        mObserver.onTimeOut();
        stopCountDown();

        mTimeOutLabel.setVisibility(View.VISIBLE);
        mTimerLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long remainingMillis) {
        // Both counters drop by a fixed step per tick, whatever the remaining time read from the
        // server clock.
        mTimeToAlarm -= sTimeStep;
        mTimeToDiscount -= sTimeStep;

        // Days are rounded up. Two days plus 1 ms gives ceil(2.00000001) = 3, which shows the day
        // count. Exactly two days gives 2 and falls through to hours, minutes and seconds, so the
        // detailed form covers up to 48 hours.
        int totalDays = (int) Math.ceil(remainingMillis / (1000 * 60 * 60 * 24d));
        if (totalDays > 2){
            String quantityString = getContext().getResources().getQuantityString(R.plurals.days, totalDays, totalDays);
            showHoursOnly(quantityString);
            setContentDescription(quantityString);
        } else {
            showHoursMinutesSeconds(remainingMillis);
            setContentDescription(
                    TimeUtils.getContentDescriptionFromMilliseconds(getContext(), remainingMillis,
                            false));
        }

        // Each threshold fires only once; the flag blocks the later ticks, during which the
        // counter stays at or below zero.
        if (mTimeToAlarm <= 0) {
            if (!mCritialStateDelivered) {
                mObserver.onCriticalTime();
                mCritialStateDelivered = true;
            }
        }

        if (mTimeToDiscount <= 0) {
            if (!mHappyHourDelivered) {
                mObserver.onDiscountReady();
                mHappyHourDelivered = true;
            }
        }
    }

    /**
     * Leaves the labels as they are; onFinish and initializeAsTimedOut switch to the time-out
     * label themselves.
     */
    public void stopCountDown() {
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        mRunning = false;
        mObserver = null;
        mCritialStateDelivered = false;
    }

    // Recomputes the remaining time against the server clock and reschedules itself every step.
    public class CountdownTicker implements Runnable {

        public CountdownTicker() {
        }

        @Override
        public void run() {
            Date serverTimeNow = ServerUtils.getServerTimeNow(getContext());
            TemporalMachineCountdownTimer timer = TemporalMachineCountdownTimer.this;
            // A null observer or date means nothing is rescheduled, which is how stopCountDown
            // halts a ticker that was already dequeued.
            if (getObserver(timer) != null && getExpirationDate(timer) != null) {
                // Example: expiration at 10000 ms and server time 9500 ms leaves 500 ms. Exactly 0
                // still counts as a tick, and only a negative value finishes.
                setRemainingTime(timer, getExpirationDate(timer).getTime() - serverTimeNow.getTime());
                if (getRemainingTime(timer) >= 0) {
                    onTick(getRemainingTime(timer));
                } else {
                    onFinish();
                }
                // Posts the timer's current runnable rather than this instance, so when
                // startCountDown replaces the ticker, the next tick goes to the new one.
                getTimerHandler(timer).postDelayed(getRunnable(timer), sTimeStep);
            }
        }
    }

    /**
     * Static accessors that CountdownTicker uses to read and write the outer view's private fields
     * directly.
     */
    public static MachineCountdownTimerListener getObserver(
            TemporalMachineCountdownTimer temporalMachineCountdownTimer) {
        return temporalMachineCountdownTimer.mObserver;
    }

    public static Date getExpirationDate(TemporalMachineCountdownTimer temporalMachineCountdownTimer) {
        return temporalMachineCountdownTimer.mExpirationDate;
    }

    public static long getRemainingTime(TemporalMachineCountdownTimer temporalMachineCountdownTimer) {
        return temporalMachineCountdownTimer.mRemainingTime;
    }

    /**
     * Returns the stored value so the caller can use it inline.
     */
    public static long setRemainingTime(
            TemporalMachineCountdownTimer temporalMachineCountdownTimer, long remainingTime) {
        temporalMachineCountdownTimer.mRemainingTime = remainingTime;
        return remainingTime;
    }

    public static Runnable getRunnable(TemporalMachineCountdownTimer temporalMachineCountdownTimer) {
        return temporalMachineCountdownTimer.mRunnable;
    }

    public static Handler getTimerHandler(TemporalMachineCountdownTimer temporalMachineCountdownTimer) {
        return temporalMachineCountdownTimer.mHandler;
    }
}
