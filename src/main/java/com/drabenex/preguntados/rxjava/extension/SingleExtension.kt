/*
 * Adds retry and request-completion operators to RxJava 3 Single and Completable, with RxJava 2
 * counterparts. Retrying repeats IOException and TimeoutException failures up to maxRetries times
 * after a delay and fails at once on other errors; completion marks an ApiRequest complete on
 * success or on a non-I/O error, leaving I/O failures pending.
 */
package com.drabenex.preguntados.rxjava.extension

import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun <T : Any> Single<T>.retryIfIOException(maxRetries: Long, delaySeconds: Long): Single<T> {
    // The counter is captured once per call here, so every subscription to the returned Single
    // shares one count.
    return this.retryWhen(createRetryHandler(0, maxRetries, delaySeconds))
}

fun <T : Any> Single<T>.withApiRequestIdentifier(apiRequest: ApiRequest): Single<T> {
    // The cause check matters after retryIfIOException, whose final error is a RuntimeException
    // wrapping the IOException; a TimeoutException is retried yet still completes the request.
    return this.doOnSuccess { apiRequest.complete() }
            .doOnError { if (it !is IOException && it.cause !is IOException) apiRequest.complete() }
}

fun Completable.retryIfIOException(maxRetries: Long, delaySeconds: Long): Completable {
    return this.retryWhen(createRetryHandler(0, maxRetries, delaySeconds))
}

fun Completable.withApiRequestIdentifier(apiRequest: ApiRequest): Completable {
    return this.doOnComplete { apiRequest.complete() }
            .doOnError { if (it !is IOException && it.cause !is IOException) apiRequest.complete() }
}

// Retries I/O and timeout errors after a delay, failing once maxRetries is reached
private fun createRetryHandler(counter: Long, maxRetries: Long, delaySeconds: Long): (Flowable<Throwable>) -> Flowable<Throwable> {
    var counter = counter
    // Each error the handler emits resubscribes after the delay; an exception thrown in map ends
    // the Flowable, and retryWhen passes that error downstream.
    return { source ->
        source.map(errorMapper())
                .map {
                    // With maxRetries 2, the first two I/O errors raise counter to 1 and 2 and
                    // retry; the third finds 2 and fails. With 0, nothing is retried.
                    if (counter == maxRetries) throw Exceptions.propagate(it)
                    counter += 1
                    it
                }
                .delay(delaySeconds, TimeUnit.SECONDS)
    }
}

private fun errorMapper() = Function<Throwable, Throwable> { e -> handleNonRetryableError(e) }

private fun handleNonRetryableError(it: Throwable): Throwable {
    if (it !is IOException && it !is TimeoutException) {
        // Exceptions.propagate rethrows Errors and returns RuntimeExceptions as they are, wrapping
        // checked ones such as IOException in a RuntimeException.
        throw Exceptions.propagate(it)
    }
    return it
}

// First stage of RetryWithDelay (RxJava 2): decides which errors may be retried at all.
internal fun ioErrorFilter(): io.reactivex.functions.Function<Throwable, Throwable> = RetryableErrorFilter.INSTANCE

// The RxJava 2 forms of the same members (SingleExtensionKt.java's), for the callers that hand in io.reactivex streams.
// Each call gets its own attempt counter, held by RetryWithDelay.
fun <T> io.reactivex.Single<T>.retryIfIOException(maxRetries: Long, delaySeconds: Long): io.reactivex.Single<T> =
    this.retryWhen(FunctionAdapter(RetryWithDelay(kotlin.jvm.internal.Ref.LongRef(), maxRetries, delaySeconds)))

fun <T> io.reactivex.Single<T>.withApiRequestIdentifier(apiRequest: ApiRequest): io.reactivex.Single<T> =
    this.doOnSuccess { apiRequest.complete() }
            .doOnError { if (it !is IOException && it.cause !is IOException) apiRequest.complete() }

fun io.reactivex.Completable.retryIfIOException(maxRetries: Long, delaySeconds: Long): io.reactivex.Completable =
    this.retryWhen(FunctionAdapter(RetryWithDelay(kotlin.jvm.internal.Ref.LongRef(), maxRetries, delaySeconds)))

fun io.reactivex.Completable.withApiRequestIdentifier(apiRequest: ApiRequest): io.reactivex.Completable =
    this.doOnComplete { apiRequest.complete() }
            .doOnError { if (it !is IOException && it.cause !is IOException) apiRequest.complete() }
