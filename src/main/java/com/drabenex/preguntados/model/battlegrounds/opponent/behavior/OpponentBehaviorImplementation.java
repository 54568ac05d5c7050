/*
 * Simulates an opponent answering by starting a countdown timer with a random delay. When the
 * timer finishes, it tells the registered listener that the opponent answered. When the user
 * answers, the timer restarts with a shorter random delay, so the opponent tends to follow soon
 * after. startListening must run first to set the listener; stopListening clears it and cancels
 * the timer.
 */
package com.drabenex.preguntados.model.battlegrounds.opponent.behavior;

import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;

import java.util.Date;
import java.util.Random;

public class OpponentBehaviorImplementation implements GenericCountDownTimer.Listener, OpponentBehavior {

    private GenericCountDownTimer genericCountDownTimer;

    private OpponentBehavior.Listener listener;

    public OpponentBehaviorImplementation(GenericCountDownTimer genericCountDownTimer) {
        this.genericCountDownTimer = genericCountDownTimer;
    }

    @Override
    public void startListening(OpponentBehavior.Listener listener, long countDown) {
        this.listener = listener;
        // The delay is capped one second before the question's countdown ends. For example, with
        // countDown 5000 and a random value of 7000, the wait is 4000. With countDown of 1000 or
        // less, the wait is zero or negative.
        long waitTime = Math.min(generateRandom(2000, 9000), countDown - 1000);
        genericCountDownTimer.startTimer(waitTime, 500l, this);
    }

    @Override
    public void stopListening() {
        // The listener is cleared as well as the timer cancelled, so a finish that still arrives
        // calls nobody.
        listener = null;
        genericCountDownTimer.cancel();
    }

    @Override
    public void notifyUserAnswered(long countDown) {
        // Cancelling first keeps only one pending timer, so the opponent answers once per restart.
        genericCountDownTimer.cancel();
        long waitTime = Math.min(generateRandom(2000, 5000), countDown - 1000);
        genericCountDownTimer.startTimer(waitTime, 500L, this);
    }

    private long generateRandom(long min, long max) {
        Random random = new Random(new Date().getTime());
        // Scales a uniform value in [0, 1) into [min, max); for example, min 2000, max 9000 and a
        // draw of 0.5 give 5500.
        return min + (long) (((max - min) * random.nextDouble()));
    }

    @Override
    public void onTimerFinished() {
        if (listener != null) {
            listener.onOpponentAnswered();
        }
    }

    @Override
    public void onTimerTick(long millis) {

    }

}
