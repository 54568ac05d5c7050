/*
 * Wraps an Android CountDownTimer and passes each of its ticks and its finish on to sets of
 * registered listeners. Both constructors start counting at once. The date constructor first turns
 * an end time on the server's clock into remaining milliseconds. startTimer cancels any running
 * timer before replacing it, so an instance drives one timer at a time. Listeners are kept in
 * HashSets, so adding an equal listener twice registers it once, and destroy empties both sets
 * before cancelling.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

import android.content.Context;
import android.os.CountDownTimer;

import com.annimon.stream.Optional;
import com.drabenex.tools.utils.ServerUtils;

import java.util.Date;

import java.util.HashSet;
import java.util.Set;

public class HeaderCountDownTimer {

    /**
     * Tick period in milliseconds, so listeners hear about twice a second.
     */
    private static final int INTERVAL = 500;
    private Optional<CountDownTimer> mCountDownTimer;
    private Set<ICountDownTickListener> mTickObservers;
    private Set<ICountDownFinishListener> mFinishObservers;

    public HeaderCountDownTimer(final long timeMillis) {
        mCountDownTimer = Optional.empty();
        mTickObservers = new HashSet<>();
        mFinishObservers = new HashSet<>();
        startTimer(timeMillis);
    }

    /**
     * Counts down to the given date of the server's clock.
     */
    public HeaderCountDownTimer(Context context, Date endDate) {
        // Example: end 10:00:05 and server now 10:00:00 gives 5000 ms. An end date already reached
        // gives zero or less, so startTimer returns and no tick or finish ever fires.
        this(endDate.getTime() - ServerUtils.getServerTimeNow(context).getTime());
    }

    public final void startTimer(final long timeMillis) {
        // A non-positive length returns before the cancel below, so a timer that is already
        // running keeps going.
        if (timeMillis <= 0) {
            return;
        }

        // The old timer is cancelled first, so it cannot keep notifying the same listeners
        // alongside the new one.
        mCountDownTimer.executeIfPresent(CountDownTimer::cancel);
        mCountDownTimer = Optional.of(new CountDownTimer(timeMillis, INTERVAL) {
            @Override
            public void onTick(final long millisUntilFinished) {
                notifyTickObservers(millisUntilFinished);
            }

            // The set is read at each tick, so listeners added after start are still notified.
            private void notifyTickObservers(final long millisUntilFinished) {
                for (ICountDownTickListener tickObserver : mTickObservers) {
                    tickObserver.onTimerTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                notifyFinishObservers();
            }

            private void notifyFinishObservers() {
                for (ICountDownFinishListener finishObserver : mFinishObservers) {
                    finishObserver.onTimerFinish();
                }
            }
        });
        mCountDownTimer.executeIfPresent(CountDownTimer::start);
    }

    public void addFinishObserver(final ICountDownFinishListener observer) {
        if (mFinishObservers != null && observer != null) {
            mFinishObservers.add(observer);
        }
    }

    public void addTickObserver(final ICountDownTickListener observer) {
        if (mTickObservers != null && observer != null) {
            mTickObservers.add(observer);
        }
    }

    public void removeFinishObserver(final ICountDownFinishListener observer) {
        if (mFinishObservers != null && observer != null) {
            mFinishObservers.remove(observer);
        }
    }

    public void removeTickObserver(final ICountDownTickListener observer) {
        if (mTickObservers != null && observer != null) {
            mTickObservers.remove(observer);
        }
    }

    /**
     * Listeners are cleared before cancelling, so a tick or finish already queued reaches no one;
     * a later startTimer needs listeners added again.
     */
    public void destroy() {
        mTickObservers.clear();
        mFinishObservers.clear();
        mCountDownTimer.executeIfPresent(CountDownTimer::cancel);
    }
}
