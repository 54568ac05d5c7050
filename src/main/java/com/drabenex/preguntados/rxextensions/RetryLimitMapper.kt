/*
 * Rethrows the paired error once its interval tick index reaches maxRetry; otherwise returns Unit,
 * which lets retryWhen resubscribe.
 */
package com.drabenex.preguntados.rxextensions

import kotlin.Pair
import io.reactivex.rxjava3.functions.Function

class RetryLimitMapper(private val maxRetry: Long) : Function<Pair<Throwable, Long>, Unit> {
    override fun apply(it: Pair<Throwable, Long>) {
        if (it.second >= maxRetry) throw it.first
    }
}
