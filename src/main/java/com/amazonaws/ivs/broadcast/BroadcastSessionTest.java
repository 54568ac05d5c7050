package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs a suite of bandwidth tests to recommend configuration for {@link BroadcastSession}. Results
 * are passed via callback in {@link BroadcastSessionTest.Result}.
 */
public class BroadcastSessionTest {

    /**
     * Opaque native handle, fixed at construction and passed unchanged to cancelImpl.
     */
    private final long handle;
    private TypedLambda<Result> listener;

    public enum Status {
        /** The test is connecting to the ingest server. */
        CONNECTING,

        /** The test has connected to the ingest server and started transmission. */
        TESTING,

        /** The test has successfully completed. */
        SUCCESS,

        /** The test has failed and will send an Exception. */
        ERROR,
    }

    /**
     * Each test status will transmit the latest progress state of the test.
     */
    public static class Result {
        /** How far the test has been completed. */
        public final float progress;

        /** The state of the test. */
        public final Status status;

        /** Snapshot of the test's most recent recommendations. */
        @NonNull
        public final BroadcastConfiguration.Video[] recommendations;

        /**
         * An exception containing the error description if an error occurred or {@code null} if no
         * error occurred.
         */
        @Nullable
        public final BroadcastException exception;

        public Result(float progress, Status status, BroadcastConfiguration.Video[] recommendations, BroadcastException exception) {
            this.progress = progress;
            this.status = status;
            this.recommendations = recommendations;
            this.exception = exception;
        }
    }

    /**
     * The handle is supplied by the caller; this class never creates or releases it.
     */
    public BroadcastSessionTest(long handle) {
        this.handle = handle;
    }

    /**
     * Attaches a listener for bandwidth test results.
     * @param value A {@link TypedLambda} that will transmit {@link Result} of the test.
     */
    public void attachListener(TypedLambda<Result> value) {
        listener = value;
    }

    /**
     * Cancels the current test.
     */
    public void cancel() {
        cancelImpl(handle);
    }

    private native void cancelImpl(long handle);

    /**
     * Results arriving while no listener is attached are dropped and are not replayed to a later
     * listener.
     */
    public void onNewResult(Result result) {
        // Read the field once so the null check and the call use the same listener, even if
        // attachListener replaces it meanwhile.
        TypedLambda<Result> lambda = listener;
        if (lambda != null) {
            lambda.op(result);
        }
    }
}
