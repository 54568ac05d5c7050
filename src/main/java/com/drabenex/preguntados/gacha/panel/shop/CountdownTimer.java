/*
 * Keeps a map from countdown listeners to target dates and drives them all from one repeating
 * Handler task. Time is measured against ServerUtils server time, not the device clock. Adding the
 * first listener starts the task. Each tick calls onTick with the milliseconds left; once a date
 * has passed, it calls onFinish, removes the listener and publishes a finish event through the
 * subject. Removing the last listener stops the task, and resetCountDown stops it and drops every
 * listener.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import android.content.Context;
import android.os.Handler;

import com.drabenex.preguntados.ui.dashboard.widget.ICountDownListener;
import com.drabenex.tools.utils.ServerUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.PublishSubject;

public class CountdownTimer {

    /**
     * Delay in milliseconds between ticks, so listeners are updated twice per second.
     */
    private final static int TIME_STEP = 500;
    /**
     * ConcurrentHashMap lets a tick remove finished listeners while it iterates the key set.
     */
    private Map<ICountDownListener, Date> observersList;
    private PublishSubject<CountDownTimerEvent> publishSubject = PublishSubject.create();
    private Context context;
    private Handler handler;
    private Runnable mRunnable;

    public CountdownTimer(Context appContext){
        this.context = appContext;
        observersList = new ConcurrentHashMap<>();
        // Created with the no-argument constructor, so ticks run on the Looper of the thread that
        // builds the timer.
        handler = new Handler();
    }

    public void addObserver(ICountDownListener callback, Date date) {
        if (observersList != null) {
            if (callback != null) {
                if (!observersList.containsKey(callback)) {
                    Date previousDate = observersList.put(callback, date);
                    // Only the first listener starts the task. Later listeners get one immediate
                    // onTick so they show the remaining time before the next scheduled tick. A
                    // date already in the past gets no call here and is finished on the next tick.
                    if (previousDate == null && observersList.size() == 1) {
                        startTicking();
                    } else {
                        Date serverNow = ServerUtils.getServerTimeNow(context);
                        long timeLeft = observersList.get(callback).getTime() - serverNow.getTime();
                        if (timeLeft >= 0) {
                            callback.onTick(timeLeft);
                        }
                    }
                }
            }
        }
    }

    public final void startTicking() {
        mRunnable = new TickRunnable();
        handler.post(mRunnable);
    }

    public final void stopTicking() {
        handler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    public Observable<CountDownTimerEvent> getObservable() {
        return publishSubject;
    }

    // Ticks every listener until its date has passed, then finishes and drops it.
    public class TickRunnable implements Runnable {
        @Override
        public void run() {
            Date now = ServerUtils.getServerTimeNow(context);

            for (ICountDownListener callback : observersList.keySet()) {
                long timeLeft = observersList.get(callback).getTime() - now.getTime();
                if (timeLeft >= 0) {
                    callback.onTick(timeLeft);
                } else {
                    callback.onFinish();
                    removeObserver(callback);
                    publishSubject.onNext(CountDownTimerEvent.forFinish(callback.getClass()));
                }
            }

            handler.postDelayed(mRunnable, TIME_STEP);
        }
    }

    public void removeObserver(ICountDownListener callback) {
        if (observersList != null) {
            if (callback != null) {
                if (observersList.containsKey(callback)) {
                    Date previousDate = observersList.remove(callback);
                    // Stops the task only when the removed listener was the last one left in the
                    // map.
                    if (previousDate != null && observersList.size() == 0) {
                        stopTicking();
                    }
                }
            }
        }
    }

    public void resetCountDown() {
        stopTicking();
        observersList.clear();
    }

    public static class CountDownTimerEvent {
        private Class<? extends ICountDownListener> listenerClass;

        public CountDownTimerEvent(Class<? extends ICountDownListener> listenerClass) {
            this.listenerClass = listenerClass;
        }

        public static CountDownTimerEvent forFinish(Class<? extends ICountDownListener> listenerClass) {
            return new CountDownTimerEvent(listenerClass);
        }

        /**
         * True when the given class is the finished listener's class or a subtype of it. For
         * example, an event for class A matches isFromFinish(B) when B extends A, but not the
         * reverse.
         */
        public boolean isFromFinish(Class<? extends ICountDownListener> listener) {
            return listenerClass.isAssignableFrom(listener);
        }
    }

}
