/*
 * Wraps a block's result or thrown error in a Result, but rethrows CancellationException so
 * coroutine cancellation still propagates.
 */
package com.drabenex.preguntados.coroutinesextensions

import java.util.concurrent.CancellationException

suspend inline fun <R> runSuspendCatching(function: () -> R): Result<R> = try {
    Result.success(function())
} catch (ce: CancellationException) {
    throw ce
} catch (throwable: Throwable) {
    Result.failure(throwable)
}
