package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import k.a.j0.b;
import k.a.l0.f_2;

import m.f0.d.d0;

import org.joda.time.Instant;

// Restarts the request timer when the request is subscribed
final class RequestStartTimeSetter<T> implements f_2<b> {
	/**
	 * Shared with the success and error callbacks, which read the instant set here.
	 */
	final d0 $startTime;

	RequestStartTimeSetter(d0 d0Var) {
		$startTime = d0Var;
	}

	@Override
	public final void accept(b disposable) {
		$startTime.a = Instant.now();
	}
}
