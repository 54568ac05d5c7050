/*
 * Decides how a failed answer send is retried, using the same counter logic as the join policy but
 * on Flowable and with a fixed game id. apply maps each error to a timer for the next Attempt in
 * the list, or to an error once all are used. currentAttempt is shared across the errors of one
 * send: nextAttempt advances it, and onSendSuccess and exhaustion reset it. Analytics record only
 * the first failure and a success that needed resends.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry;

import android.util.Log;

import com.drabenex.preguntados.survival.v1.core.domain.Game;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.io.Serializable;
import java.util.List;

public final class SendAnswerRetryPolicy {

    private final ConnectivityAnalytics connectivityAnalytics;
    final List<Attempt> attempts;
    /**
     * Index of the next Attempt, which is also how many resends have been scheduled since the last
     * reset.
     */
    int currentAttempt;

    public SendAnswerRetryPolicy(List<Attempt> attempts, ConnectivityAnalytics connectivityAnalytics) {
        this.attempts = attempts;
        this.connectivityAnalytics = connectivityAnalytics;
    }

    // Only the first failure of a retry sequence is tracked
    final void onSendAnswerAttempt(long gameId, Game.QuestionAnswer answer, Throwable throwable) {
        if (isFirstAttempt())
            connectivityAnalytics.trackReSendAnswerAttempt(gameId, ConnectivityAnalytics.MESSAGE_TYPE.ANSWER, throwable);
    }

    /**
     * Sets the counter directly, skipping scheduling and analytics.
     */
    public static final void access$setCurrentAttempt$p(SendAnswerRetryPolicy policy, int currentAttempt) {
        policy.currentAttempt = currentAttempt;
    }

    private boolean isFirstAttempt() {
        return currentAttempt == 0;
    }

    final void resetAttempts() {
        currentAttempt = 0;
    }

    private boolean hasRetried() {
        return currentAttempt > 0;
    }

    public final Flowable<Serializable> apply(long gameId, Flowable<Throwable> errorObservable, Game.QuestionAnswer userAnswer) {
        Log.d("SendAnswerRetryPolicy", "Generating policy");
        return errorObservable.flatMap(new ResendAttemptFunction(this, gameId, userAnswer));
    }

    /**
     * A first-try success sends nothing. After two resends it tracks attempt "2" with type ANSWER
     * and then zeroes the counter.
     */
    public final void onSendSuccess(long gameId, Game.QuestionAnswer userAnswer) {
        if (hasRetried()) {
            connectivityAnalytics.trackReSendAnswer(gameId, ConnectivityAnalytics.MESSAGE_TYPE.ANSWER, currentAttempt);
            resetAttempts();
        }
    }

    final Flowable<Long> nextAttempt() {
        // The Attempt at the current index is used before the counter increases. Callers check the
        // bound first, since get throws past the end of the list.
        return scheduleAttempt(attempts.get(currentAttempt++));
    }

    private Flowable<Long> scheduleAttempt(final Attempt attempt) {
        Log.i("SendAnswerRetryPolicy", "Waiting for next attempt: " + attempt);
        return Flowable.timer(attempt.getDelayAmount(), attempt.getDelayUnit());
    }

    /**
     * Each error schedules the next resend, or, once every attempt is used, resets the counter and
     * is re-emitted.
     */
    static final class ResendAttemptFunction implements Function<Throwable, Publisher<Serializable>> {
        private final SendAnswerRetryPolicy policy;
        private final long gameId;
        private final Game.QuestionAnswer userAnswer;

        ResendAttemptFunction(SendAnswerRetryPolicy policy, long gameId, Game.QuestionAnswer userAnswer) {
            this.policy = policy;
            this.gameId = gameId;
            this.userAnswer = userAnswer;
        }

        @Override
        public Publisher<Serializable> apply(Throwable error) {
            // Tracking runs before the bound check, so only an error arriving with the counter at
            // zero is reported, including the final error when the list is empty.
            policy.onSendAnswerAttempt(gameId, userAnswer, error);
            if (policy.currentAttempt < policy.attempts.size()) {
                Log.d("SendAnswerRetryPolicy", "Resend attempt: " + (policy.currentAttempt + 1) + " cause: " + error.getLocalizedMessage(), error);
                return policy.nextAttempt().cast(Serializable.class);
            }
            Log.d("SendAnswerRetryPolicy", "Resend fails after attempt: " + (policy.currentAttempt + 1) + " cause: " + error.getLocalizedMessage(), error);
            policy.resetAttempts();
            return Flowable.error(error);
        }
    }
}
