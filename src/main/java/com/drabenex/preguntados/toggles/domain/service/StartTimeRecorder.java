/*
 * On subscription, overwrites the shared start-time holder with the current instant.
 */
package com.drabenex.preguntados.toggles.domain.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Ref;

import org.joda.time.Instant;

final class StartTimeRecorder<T> implements Consumer<Disposable> {
    /**
     * Mutable holder that is also read by the completion and error callbacks in TogglesService.
     */
    final Ref.ObjectRef<Instant> startTime;

    StartTimeRecorder(Ref.ObjectRef<Instant> startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void accept(Disposable it) {
        this.startTime.element = Instant.now();
    }
}
