/*
 * Kotlin no-argument function object returning ExceptionLoggerFactory.provide(). Each
 * DashboardUpdates wraps this shared instance in its own Lazy, so the logger is fetched on that
 * instance's first error.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExceptionLoggerSupplier extends Lambda<ExceptionLogger> implements Function0<ExceptionLogger> {
	public static final ExceptionLoggerSupplier INSTANCE;

	@Override
	public final ExceptionLogger invoke() {
		return ExceptionLoggerFactory.provide();
	}

	ExceptionLoggerSupplier() {
		super(0);
	}

	static {
		INSTANCE = new ExceptionLoggerSupplier();
	}
}
