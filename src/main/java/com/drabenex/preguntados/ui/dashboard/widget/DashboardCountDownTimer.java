/*
 * Runs one shared countdown that ticks each registered listener against its own target date, using
 * server time instead of device time. Listeners register with addObserver. The first one starts a
 * Handler loop that reposts TickRunnable every 500 ms, and later ones get an immediate onTick so
 * they need not wait for the next tick. When a listener's date has passed it gets onFinish and is
 * removed, and a finish event naming its class is pushed to the subject returned by getObservable.
 * Removing the last listener, or calling resetCountDown, stops the loop.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

import android.content.Context;
import android.os.Handler;

import com.drabenex.tools.utils.ServerUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DashboardCountDownTimer {

    /**
     * Maps each listener to its target date. It is a ConcurrentHashMap so that TickRunnable can
     * remove entries while iterating the key set.
     */
    private Map<ICountDownListener, Date> listeners;

    private Context context;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the constructing
     * thread and every tick runs on that thread.
     */
    private Handler handler;

    private Runnable tickRunnable;

    private PublishSubject<CountDownTimerEvent> observable = PublishSubject.create();

    public DashboardCountDownTimer(Context context) {
        this.context = context;
        listeners = new ConcurrentHashMap<>();
        handler = new Handler();
    }

    public void addObserver(ICountDownListener countDownListener, Date toDate) {
        if (listeners != null && countDownListener != null && !listeners.containsKey(countDownListener)) {
            Date date = listeners.put(countDownListener, toDate);
            // put returns null here because containsKey already excluded existing keys, so the
            // size check alone picks the case. The first listener starts the loop, and later ones
            // are ticked once straight away. A date already in the past gets no call here; the
            // next tick finishes it.
            if (date == null && listeners.size() == 1) {
                startTicking();
            } else {
                Date now = ServerUtils.getServerTimeNow(context);
                long remainingMilliseconds = listeners.get(countDownListener).getTime() - now.getTime();
                if (remainingMilliseconds >= 0) {
                    countDownListener.onTick(remainingMilliseconds);
                }
            }
        }
    }

    public Observable<CountDownTimerEvent> getObservable() {
        return observable;
    }

    public void removeObserver(ICountDownListener countDownListener) {
        if (listeners != null && countDownListener != null && listeners.containsKey(countDownListener)) {
            Date date = listeners.remove(countDownListener);
            if (date != null && listeners.size() == 0) {
                stopTicking();
            }
        }
    }

    public void resetCountDown() {
        stopTicking();
        listeners.clear();
    }

    private void startTicking() {
        tickRunnable = new TickRunnable();
        handler.post(tickRunnable);
    }

    private void stopTicking() {
        handler.removeCallbacks(tickRunnable);
        tickRunnable = null;
    }

    public static class CountDownTimerEvent {

        private Class<? extends ICountDownListener> listenerClass;

        private CountDownTimerEvent(Class<? extends ICountDownListener> listenerClass) {
            this.listenerClass = listenerClass;
        }

        public static CountDownTimerEvent forFinish(Class<? extends ICountDownListener> listenerClass) {
            return new CountDownTimerEvent(listenerClass);
        }

        public boolean isFromFinish(Class<? extends  ICountDownListener> listenerClass) {
            // True when the given class equals or extends the runtime class of the listener that
            // finished.
            return this.listenerClass.isAssignableFrom(listenerClass);
        }

    }

    private class TickRunnable implements Runnable {

        @Override
        public void run() {
            Date now = ServerUtils.getServerTimeNow(context);
            for (ICountDownListener listener : listeners.keySet()) {
                Date date = listeners.get(listener);
                long remainingMilliseconds = date.getTime() - now.getTime();
                if (remainingMilliseconds >= 0) {
                    listener.onTick(remainingMilliseconds);
                } else {
                    listener.onFinish();
                    removeObserver(listener);
                    observable.onNext(CountDownTimerEvent.forFinish(listener.getClass()));
                }
            }
            handler.postDelayed(tickRunnable, 500);
        }

    }

}
