package com.amazon.gear.androidclientlib.retry;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Fields are final and call keeps its state in locals, so concurrent calls share nothing mutable.
 */
public final class Retryer<V> {

    private final StoppingStrategy stoppingStrategy;
    private final WaitingStrategy waitingStrategy;
    private final RetryingExceptionStrategy retryingExceptionStrategy;

    public Retryer(StoppingStrategy stoppingStrategy, WaitingStrategy waitingStrategy,
            RetryingExceptionStrategy retryingExceptionStrategy) {
        this.stoppingStrategy = stoppingStrategy;
        this.waitingStrategy = waitingStrategy;
        this.retryingExceptionStrategy = retryingExceptionStrategy;
    }

    /**
     * Executes the given callable. If the callable throws an exception that the
     * retrying exception strategy accepts, the stop strategy is used to decide if a
     * new attempt must be made. Then the wait strategy is used to decide how much
     * time to sleep and a new attempt is made.
     *
     * @param callable the callable task to be executed
     * @return the result of the callable
     * @throws ExecutionException if the given callable throws an exception that the
     *                            retrying exception strategy does not retry. The original
     *                            exception is wrapped into an ExecutionException.
     * @throws RetryException if all the attempts failed before the stop strategy
     *                        decided to abort, or the thread was interrupted
     */
    public V call(Callable<V> callable) throws ExecutionException, RetryException {
        // Taken once before the first attempt, so the delay seen by the stopping strategy includes
        // both attempt durations and sleeps.
        long startTime = System.currentTimeMillis();
        int attemptNumber = 1;
        while (true) {
            try {
                return callable.call();
            }
            catch (Exception e) {
                // Checked before the stopping strategy: an exception that is not retried ends the
                // loop immediately, whatever the attempt count.
                if (!retryingExceptionStrategy.shouldRetry(e)) {
                    throw new ExecutionException(e);
                }
                long delay = System.currentTimeMillis() - startTime;
                // Checked only after a failure, so stopAfterAttempt(3) invokes the callable at
                // most three times.
                if (stoppingStrategy.shouldStop(attemptNumber, delay)) {
                    throw new RetryException(attemptNumber, e);
                } else {
                    // Wait for a delay that depends on the number of attempts
                    long sleepTime = waitingStrategy.computeSleepTime(attemptNumber);
                    try {
                        // The interrupt flag is restored before RetryException is thrown, so
                        // callers further up can still see it.
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e1) {
                        // Reset the interrupt status
                        Thread.currentThread().interrupt();
                        // Since we were interrupted, we report we were not
                        // able to complete our work
                        throw new RetryException(attemptNumber, e);
                    }
                }
            }
            // Increment attempts
            attemptNumber++;
        }
    }

    /**
     * Callbacks run on the calling thread. Exceptions thrown by onSuccess or onFailure propagate
     * to the caller. onFailure receives either an ExecutionException wrapping the cause or a
     * RetryException.
     */
    public void call(Callable<V> callable, ResultHandler<V> resultHandler) {
        try {
            V result = call(callable);
            resultHandler.onSuccess(result);
        } catch (ExecutionException e) {
            resultHandler.onFailure(e);
        } catch (RetryException e) {
            resultHandler.onFailure(e);
        }
    }

}
