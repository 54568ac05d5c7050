/*
 * Kotlin Function1 singleton that ApiSupportedRankingEventsService hands to its retry helper as
 * the predicate deciding whether a failure is retried.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Retries only on network and timeout failures. */
final class RetryableErrorPredicate
		extends Lambda
		implements Function1 {
	public static final RetryableErrorPredicate INSTANCE;

	RetryableErrorPredicate() {
		super(1);
	}

	/**
	 * Checks only the top-level throwable, so an IOException wrapped as the cause of another
	 * exception yields false.
	 */
	public final boolean isRetryableError(Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		return (throwable instanceof IOException) || (throwable instanceof TimeoutException);
	}
	static {
		INSTANCE = new RetryableErrorPredicate();
	}

	@Override
	public Object invoke(Object obj) {
		// Untyped Function1 entry point; a non-Throwable argument fails with ClassCastException.
		return Boolean.valueOf(isRetryableError((Throwable) obj));
	}
}
