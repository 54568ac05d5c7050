/*
 * Writes Instant.now() into the ObjectRef shared with requestFeatures' success and error
 * callbacks, which read it back as the start instant they report.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Ref.ObjectRef;

import org.joda.time.Instant;

// Restarts the request timer when the request is subscribed
final class RequestStartTimeSetter<T> implements Consumer<Disposable> {
	final ObjectRef $startTime;

	RequestStartTimeSetter(ObjectRef d0Var) {
		$startTime = d0Var;
	}

	@Override
	public final void accept(Disposable disposable) {
		$startTime.element = Instant.now();
	}
}
