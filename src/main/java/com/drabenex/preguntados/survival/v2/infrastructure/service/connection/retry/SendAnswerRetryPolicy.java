/*
 * Turns a stream of answer-send failures into retry delays taken in order from a list of Attempt
 * settings, and fails once the list is used up. apply ties each error to the given game id, and
 * the first failure of a series is reported to analytics. After that, either the next attempt's
 * Flowable timer is returned, or the counter is reset and the error re-emitted. The private
 * currentAttempt counter is shared by every Flowable that apply returns and by onSendSuccess,
 * which reports the retry count and resets it.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.retry;

import android.util.Log;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SendAnswerRetryPolicy {

    /**
     * The index of the next Attempt and the count of delays scheduled since the last reset.
     */
    private int currentAttempt;
    private final List<Attempt> attempts;
    private final ConnectivityAnalytics connectivityAnalytics;

    public SendAnswerRetryPolicy(List<Attempt> attempts, ConnectivityAnalytics connectivityAnalytics) {
        Intrinsics.checkParameterIsNotNull(attempts, "attempts");
        Intrinsics.checkParameterIsNotNull(connectivityAnalytics, "connectivityAnalytics");
        this.attempts = attempts;
        this.connectivityAnalytics = connectivityAnalytics;
    }

    /**
     * Post-increment reads attempts[currentAttempt] and then advances it, so this must run only
     * after the size check in apply.
     */
    private final Flowable<Long> scheduleNextAttempt() {
        final Attempt attempt = attempts.get(currentAttempt++);
        return createRetryDelay(attempt);
    }

    private final Flowable<Long> createRetryDelay(Attempt attempt) {
        Log.i("SendAnswerRetryPolicy", "Waiting for next attempt: " + attempt);
        Flowable<Long> timer = Flowable.timer(attempt.getDelayAmount(), attempt.getDelayUnit());
        Intrinsics.checkExpressionValueIsNotNull(timer, "Flowable.timer(attempt.d…mount, attempt.delayUnit)");
        return timer;
    }

    private final void onSendFailure(long gameId, Game.QuestionAnswer answer, Throwable error) {
        // Reported only while the counter is 0, so later failures in the same series add no
        // events.
        if (isFirstAttempt()) {
            connectivityAnalytics.trackReSendAnswerAttempt(gameId, ConnectivityAnalytics.MESSAGE_TYPE.ANSWER, error);
        }
    }

    private final boolean isFirstAttempt() {
        return currentAttempt == 0;
    }

    private final void resetAttempts() {
        currentAttempt = 0;
    }

    private final boolean isRetrying() {
        return currentAttempt > 0;
    }

    public final Flowable<Serializable> apply(final long gameId,
                                              final Flowable<Throwable> errorObservable,
                                              final Game.QuestionAnswer userAnswer) {
        Intrinsics.checkParameterIsNotNull(errorObservable, "errorObservable");
        Intrinsics.checkParameterIsNotNull(userAnswer, "userAnswer");
        Log.d("SendAnswerRetryPolicy", "Generating policy");

        Flowable retryObservable = errorObservable.flatMap(new Function<Throwable, Flowable<Long>>() {
            @Override
            public Flowable<Long> apply(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "it");
                onSendFailure(gameId, userAnswer, throwable);
                Flowable<Long> nextObservable;
                // With one attempt, the first error waits for attempts[0] and sets the counter to
                // 1; the second error resets it to 0 and fails.
                if (currentAttempt < attempts.size()) {
                    Log.d("SendAnswerRetryPolicy", "Send attempt: " + (currentAttempt + 1), throwable);
                    nextObservable = scheduleNextAttempt();
                } else {
                    resetAttempts();
                    nextObservable = Flowable.error(throwable);
                    Intrinsics.checkExpressionValueIsNotNull(nextObservable, "Flowable.error(it)");
                }
                return nextObservable;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(retryObservable, "errorObservable.flatMap …)\n            }\n        }");
        return retryObservable;
    }

    public final void onSendSuccess(long gameId, Game.QuestionAnswer userAnswer) {
        Intrinsics.checkParameterIsNotNull(userAnswer, "userAnswer");
        // After two scheduled retries this reports 2 and resets; a success on the first try
        // reports nothing.
        if (isRetrying()) {
            connectivityAnalytics.trackReSendAnswer(gameId, ConnectivityAnalytics.MESSAGE_TYPE.ANSWER, currentAttempt);
            resetAttempts();
        }
    }
}
