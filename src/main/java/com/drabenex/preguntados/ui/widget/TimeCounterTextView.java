/*
 * Displays a countdown in a font-styled text view: startCounter runs a platform CountDownTimer
 * whose ticks format the remaining milliseconds through TimeUtils, honouring the cut-hours flag,
 * and whose end shows the finish text and notifies the registered Callbacks. The finish text and
 * the cut-hours flag come from XML attributes or from the setters. Only one timer is held at a
 * time, because starting or finishing a countdown cancels any earlier one.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.widget.CustomFontTextView;

public class TimeCounterTextView extends CustomFontTextView {

    /**
     * Tick period in milliseconds; at 250 the text refreshes up to four times a second, so a shown
     * second changes close to when it really elapses.
     */
    private static final int COUNT_DOWN_INTERVAL = 250;

    private Callbacks mCallbacks;
    private CountDownTimer mCountDownTimer;
    private String mFinishText;
    private boolean mCutHoursTo24;

    public TimeCounterTextView(Context context) {
        super(context);
        // Views created in code get no attributes, so they start with an empty finish text and
        // uncut hours unless the setters change them.
        mFinishText = "";
        mCutHoursTo24 = false;
    }

    public TimeCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readStyledAttributes(context, attrs);
    }

    public TimeCounterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readStyledAttributes(context, attrs);
    }

    public static boolean readCutHoursTo24(TimeCounterTextView instance) {
        return instance.mCutHoursTo24;
    }

    public static void fireFinish(TimeCounterTextView instance) {
        instance.showFinishText();
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TimeCounterTextView);

        // Returns -1 when the attribute is absent, which sends the branch below to an empty finish
        // text.
        int finishTextRes =
            typedArray.getResourceId(R.styleable.TimeCounterTextView_eterFinishText, -1);

        if (finishTextRes >= 0) {
            mFinishText = context.getResources().getString(finishTextRes);
        } else {
            mFinishText = "";
        }

        mCutHoursTo24 =
            typedArray.getBoolean(R.styleable.TimeCounterTextView_eterCutHoursTo24, false);

        // A TypedArray must be recycled after use, so every attribute is read before this call.
        typedArray.recycle();
    }

    /**
     * Shared by the timer's natural end and by finishCounter, so both paths set the same text and
     * notify the callback the same way.
     */
    public final void showFinishText() {
        setText(mFinishText);

        if (mCallbacks != null) {
            mCallbacks.onFinish();
        }
    }

    public void finishCounter() {
        stopCounter();
        showFinishText();
    }

    public boolean getCutHoursTo24() {
        return mCutHoursTo24;
    }

    public String getFinishText() {
        return mFinishText;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void setCutHoursTo24(boolean cutHoursTo24) {
        mCutHoursTo24 = cutHoursTo24;
    }

    public void setFinishText(String finishText) {
        mFinishText = finishText;
    }

    /**
     * Start count down with time in milliseconds.
     */
    public void startCounter(long timeInMilliseconds) {
        // Cancels any running timer first, so an older one cannot keep overwriting the text or
        // fire a second finish.
        stopCounter();

        mCountDownTimer = new CountDownTimer(timeInMilliseconds, COUNT_DOWN_INTERVAL) {
            @Override
            public void onFinish() {
                fireFinish(TimeCounterTextView.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is read on every tick, so calling setCutHoursTo24 changes the format of
                // a countdown that is already running.
                String timeText =
                    TimeUtils.fromMilliseconds(millisUntilFinished,
                        readCutHoursTo24(TimeCounterTextView.this));
                setText(timeText);
            }
        };
        mCountDownTimer.start();
    }

    public void stopCounter() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Nulling the field makes a later stopCounter a no-op.
            mCountDownTimer = null;
        }
    }

    public interface Callbacks {
        void onFinish();
    }
}
