package com.drabenex.preguntados.rxextensions.idempotence

import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException

// region Single
fun <T : Any> Single<T>.retryIfIOException(maxRetries: Long, delaySeconds: Long): Single<T> {
    // The predicate accepts only IOException and TimeoutException.
    return retry(retryPredicate(), maxRetries, delaySeconds)
}

/**
 * Completes the request on success or on any error except an IOException or one caused by an
 * IOException, which stays pending for the factory to reuse.
 */
fun <T : Any> Single<T>.withApiRequestIdentifier(apiRequest: ApiRequest): Single<T> {
    return doOnSuccess { completeRequest(apiRequest) }
        .doOnError { completeIfNotIOError(it, apiRequest) }
}
// endregion

// region Completable
fun Completable.retryIfIOException(maxRetries: Long, delaySeconds: Long): Completable {
    return retry(retryPredicate(), maxRetries, delaySeconds)
}

/**
 * Same completion rules as the Single version, applied on completion.
 */
fun Completable.withApiRequestIdentifier(apiRequest: ApiRequest) =
    doOnComplete { completeRequest(apiRequest) }
        .doOnError { completeIfNotIOError(it, apiRequest) }
// endregion

private fun retryPredicate(): (throwable: Throwable) -> Boolean = { isRetryableException(it) }

/**
 * TimeoutException is retried here, yet completeIfNotIOError still completes the request for it.
 */
private fun isRetryableException(throwable: Throwable) =
    throwable is IOException || throwable is TimeoutException

// The request stays pending when the error or its cause is an IOException
private fun completeIfNotIOError(e: Throwable?, request: ApiRequest) {
    if (e !is IOException && e?.cause !is IOException)
        request.complete()
}

private fun completeRequest(request: ApiRequest) {
    request.complete()
}
