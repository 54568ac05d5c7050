/*
 * Shows the time left until a server-time target, either as a day count or as hours, minutes and
 * seconds, refreshing every 500 ms through a Handler-posted CountdownTask. Each run subtracts
 * server time now from the target. A non-negative result goes to onTick, and a negative one to
 * onFinish, which reports onTimeOut and stops the loop. onTick also counts two window budgets down
 * by 500 per tick and fires onCriticalTime and onDiscountReady when each reaches zero.
 * initializeCountdown or changeObserver starts the timer; stopCountDown, initializeAsTimedOut and
 * detaching from the window cancel queued runs.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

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

    private Handler handler;
    private MachineCountdownTimerListener listener;
    private Date targetDate;
    private Runnable countDownTask;
    private boolean isRunning;
    private LinearLayout layoutTimer;
    private CustomFontTextView timeOutLabel;
    private CustomFontTextView hoursLabel;
    private CustomFontTextView minutesLabel;
    private CustomFontTextView secondsLabel;
    private CustomFontTextView hoursSeparatorLabel;
    private CustomFontTextView minutesSeparatorLabel;
    /**
     * Keeps onCriticalTime from firing more than once per run; stopCountDown and
     * initializeAsTimedOut clear it.
     */
    private boolean criticalState;
    /**
     * Budgets in milliseconds that drop by 500 on every tick rather than being read from a clock,
     * so they follow the tick count: 3000 reaches zero on the sixth tick.
     */
    private long endOfCriticalWindowTime;
    private long endOfPriceWindow;
    private long millisecondsLeft;
    /**
     * Set when onDiscountReady fires and never cleared in this class, so that callback fires at
     * most once per view instance.
     */
    private boolean priceWindowFinished;

    /**
     * Does nothing and does not reschedule itself while listener or targetDate is null.
     */
    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            Date now = ServerUtils.getServerTimeNow(getContext());
            if (listener != null && targetDate != null) {
                // For example, a target 5 seconds after server time now gives 5000; exactly 0
                // still counts as a tick.
                millisecondsLeft = targetDate.getTime() - now.getTime();
                if (receivedCountdownFromServer()) {
                    onTick(millisecondsLeft);
                } else {
                    onFinish();
                }
                handler.postDelayed(countDownTask, 500);
            }
        }
    }

    public TemporalMachineCountdownTimer(Context context) {
        super(context);
        // Handler() attaches to the calling thread's looper, so the view must be built on the UI
        // thread for the label updates to run there.
        handler = new Handler();
        bindViews();
    }

    /**
     * Replaces the listener and target and restarts the loop; the critical and discount budgets
     * are kept from the earlier initializeCountdown.
     */
    public void changeObserver(MachineCountdownTimerListener listener, Date targetDate) {
        if (isRunning()) {
            stopCountDown();
        }
        this.listener = listener;
        this.targetDate = targetDate;
        timeOutLabel.setVisibility(View.GONE);
        layoutTimer.setVisibility(View.VISIBLE);
        startCountdown();
    }

    /**
     * Cancels any run and shows the time-out label without calling onTimeOut.
     */
    public void initializeAsTimedOut() {
        this.listener = null;
        handler.removeCallbacks(countDownTask);
        this.countDownTask = null;
        this.isRunning = false;
        this.criticalState = false;
        timeOutLabel.setVisibility(View.VISIBLE);
        layoutTimer.setVisibility(View.GONE);
    }

    /**
     * Ignored while both a listener and a task are set, so calling it again on a running timer
     * changes nothing; changeObserver is the way to retarget.
     */
    public void initializeCountdown(MachineCountdownTimerListener listener, long endOfDiscountWindow, long criticalWindowTime, Date targetDate) {
        if (this.listener == null || countDownTask == null) {
            this.listener = listener;
            this.criticalState = false;
            this.endOfPriceWindow = endOfDiscountWindow;
            this.endOfCriticalWindowTime = criticalWindowTime;
            this.targetDate = targetDate;
            startCountdown();
        }
    }

    public boolean isInCriticalState() {
        return criticalState;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Removes the queued task so the handler stops posting for a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    /**
     * onTimeOut is called before stopCountDown, because stopCountDown sets listener to null.
     */
    @Override
    public void onFinish() {
        listener.onTimeOut();
        stopCountDown();
        timeOutLabel.setVisibility(View.VISIBLE);
        layoutTimer.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisecondsRemaining) {
        endOfCriticalWindowTime -= 500;
        endOfPriceWindow -= 500;
        // Rounds days up: 50 hours is about 2.08 days, which gives 3 and the day text, while
        // exactly 48 hours gives 2 and the hh:mm:ss display.
        int daysRemaining = (int) Math.ceil(millisecondsRemaining / (1000.0 * 60.0 * 60.0 * 24.0));

        if (daysRemaining > 2) {
            String text = getContext().getResources().getQuantityString(R.plurals.days,
                    daysRemaining, daysRemaining);
            showDaysText(text);
            setContentDescription(text);
        } else {
            showTimeParts(millisecondsRemaining);
            setContentDescription(TimeUtils.getContentDescriptionFromMilliseconds(getContext(), millisecondsRemaining, false));
        }
        // Checked after the display update. Once criticalState is true, onCriticalTime is not sent
        // again until stopCountDown clears the flag.
        if (endOfCriticalWindowTime <= 0 && !criticalState) {
            listener.onCriticalTime();
            criticalState = true;
        }
        if (endOfPriceWindow <= 0 && !priceWindowFinished) {
            listener.onDiscountReady();
            priceWindowFinished = true;
        }
    }

    public void stopCountDown() {
        handler.removeCallbacks(countDownTask);
        countDownTask = null;
        isRunning = false;
        listener = null;
        criticalState = false;
    }

    /**
     * Posts at once, so the first display update does not wait 500 ms.
     */
    private void startCountdown() {
        isRunning = true;
        timeOutLabel.setVisibility(View.GONE);
        layoutTimer.setVisibility(View.VISIBLE);
        this.countDownTask = new CountdownTask();
        handler.post(countDownTask);
    }

    private void bindViews() {
        View view = RelativeLayout.inflate(getContext(), R.layout.view_gacha_machine_countdown_timer, this);
        layoutTimer = view.findViewById(R.id.layout_timer);
        timeOutLabel = view.findViewById(R.id.time_out_label);
        hoursLabel = view.findViewById(R.id.hours_label);
        minutesLabel = view.findViewById(R.id.minutes_label);
        secondsLabel = view.findViewById(R.id.seconds_label);
        hoursSeparatorLabel = view.findViewById(R.id.hours_separator);
        minutesSeparatorLabel = view.findViewById(R.id.minutes_separator);
    }

    public TemporalMachineCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        bindViews();
    }

    /**
     * True while the remaining time is zero or more, so a target already in the past sends the
     * first run straight to onFinish.
     */
    private boolean receivedCountdownFromServer() {
        return millisecondsLeft >= 0;
    }

    /**
     * Expects TimeUtils to return at least three colon-separated parts, used as hours, minutes and
     * seconds.
     */
    private void showTimeParts(long millisecondsRemaining) {
        String timeString = TimeUtils.fromMilliseconds(millisecondsRemaining, false);
        String[] timeParts = timeString.split(":");
        hoursLabel.setText(timeParts[0]);
        minutesLabel.setText(timeParts[1]);
        secondsLabel.setText(timeParts[2]);
        hoursLabel.setVisibility(View.VISIBLE);
        minutesLabel.setVisibility(View.VISIBLE);
        secondsLabel.setVisibility(View.VISIBLE);
        hoursSeparatorLabel.setVisibility(View.VISIBLE);
        minutesSeparatorLabel.setVisibility(View.VISIBLE);
        timeOutLabel.setVisibility(View.GONE);
    }

    /**
     * The day text goes in the hours label, and the other parts and both separators are hidden.
     */
    private void showDaysText(String text) {
        hoursLabel.setText(text);
        hoursLabel.setVisibility(View.VISIBLE);
        timeOutLabel.setVisibility(View.GONE);
        minutesLabel.setVisibility(View.GONE);
        secondsLabel.setVisibility(View.GONE);
        hoursSeparatorLabel.setVisibility(View.GONE);
        minutesSeparatorLabel.setVisibility(View.GONE);
    }
}
