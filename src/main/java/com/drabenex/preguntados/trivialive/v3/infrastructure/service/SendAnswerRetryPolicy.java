/*
 * Applies a delay-list retry scheme to answer submissions, using Flowable. Each failure from
 * errorObservable becomes either a timer for the next configured delay or, after the last delay, a
 * re-emitted error. The currentAttempt counter is shared between the flatMap callback and
 * onSendSuccess. The first failure of a run and a success that follows retries are both reported
 * to analytics along with the answer's message type, and that success resets the counter.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

import android.util.Log;

import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.ConnectivityAnalytics;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SendAnswerRetryPolicy {

    private final List<Attempt> attempts;
    private final ConnectivityAnalytics connectivityAnalytics;
    /**
     * Number of delays scheduled in the current run. Only onSendSuccess resets it, so on a shared
     * instance the count carries from one apply call to the next until a send succeeds.
     */
    private int currentAttempt;

    public SendAnswerRetryPolicy(List<Attempt> attempts, ConnectivityAnalytics connectivityAnalytics) {
        Intrinsics.checkParameterIsNotNull(attempts, "attempts");
        Intrinsics.checkParameterIsNotNull(connectivityAnalytics, "connectivityAnalytics");
        this.attempts = attempts;
        this.connectivityAnalytics = connectivityAnalytics;
    }

    private Flowable<Long> scheduleNextAttempt() {
        // The caller checks currentAttempt < attempts.size() first, so this get stays in range
        // before the index advances.
        return timerForAttempt(this.attempts.get(this.currentAttempt++));
    }

    private Flowable<Long> timerForAttempt(Attempt attempt) {
        Log.i("SendAnswerRetryPolicy", "Waiting for next attempt: " + attempt);
        // Emits a single 0L after the configured delay and then completes.
        Flowable<Long> timer = Flowable.timer(attempt.getDelayAmount(), attempt.getDelayUnit());
        Intrinsics.checkExpressionValueIsNotNull(timer, "Flowable.timer(attempt.d…mount, attempt.delayUnit)");
        return timer;
    }

    private void trackAttempt(long gameId, UserAnswer answer, Throwable error) {
        if (this.isFirstAttempt()) {
            // toMessageType throws for answers that are neither RightAnswer nor SelectedAnswer;
            // thrown inside the flatMap callback, that exception reaches subscribers as an error
            // on the returned Flowable.
            this.connectivityAnalytics.trackReSendAnswerAttempt(gameId, SendAnswerRetryPolicyKt.toMessageType(answer), error);
        }
    }

    private boolean isFirstAttempt() {
        return this.currentAttempt == 0;
    }

    private void resetAttempts() {
        this.currentAttempt = 0;
    }

    private boolean isReconnecting() {
        return this.currentAttempt > 0;
    }

    /**
     * userAnswer only labels the analytics events; it does not change the schedule.
     */
    public final Flowable<Serializable> apply(final long gameId, Flowable<Throwable> errorObservable, final UserAnswer userAnswer) {
        Intrinsics.checkParameterIsNotNull(errorObservable, "errorObservable");
        Intrinsics.checkParameterIsNotNull(userAnswer, "userAnswer");
        Log.d("SendAnswerRetryPolicy", "Generating policy");
        Flowable observable = errorObservable.flatMap(new Function<Throwable, Flowable<?>>() {
            public final Flowable<?> apply(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                trackAttempt(gameId, userAnswer, it);
                Flowable result;
                // Example with delays of 1s and 2s: the first error waits 1s (counter 1), the
                // second waits 2s (counter 2), and the third is emitted as Flowable.error.
                if (currentAttempt < attempts.size()) {
                    Log.d("SendAnswerRetryPolicy", "Send attempt: " + (currentAttempt + 1),
                            it);
                    result = scheduleNextAttempt();
                } else {
                    result = Flowable.error(it);
                    Intrinsics.checkExpressionValueIsNotNull(result, "Flowable.error(it)");
                }
                return result;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "errorObservable.flatMap …)\n            }\n        }");
        return observable;
    }

    public final void onSendSuccess(long gameId, UserAnswer userAnswer) {
        Intrinsics.checkParameterIsNotNull(userAnswer, "userAnswer");
        // Analytics are skipped when the first send succeeded; otherwise currentAttempt is
        // reported as the number of retries made before success.
        if (this.isReconnecting()) {
            this.connectivityAnalytics.trackReSendAnswer(gameId, SendAnswerRetryPolicyKt.toMessageType(userAnswer), this.currentAttempt);
            this.resetAttempts();
        }
    }
}
