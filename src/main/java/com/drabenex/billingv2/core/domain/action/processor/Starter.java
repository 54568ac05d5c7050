/*
 * Starts a list of processors as one deferred Completable. Nothing starts until the Completable is
 * subscribed; then each processor's start runs in list order on the subscribing thread. The
 * no-argument form uses an empty list, so its Completable simply completes.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class Starter {
    private final List<Processor> processors;

    public Starter() {
        this(null, 1, null);
    }

    public Starter(List<? extends Processor> processors) {
        Intrinsics.checkParameterIsNotNull(processors, "processors");
        this.processors = (List<Processor>) processors;
    }

    public /* synthetic */ Starter(List list, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, the list argument is ignored and CollectionsKt.emptyList() is
        // used instead. The no-argument constructor always sets it.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    /**
     * Each subscription runs the loop again, so subscribing twice starts every processor twice. An
     * exception thrown by one processor stops the loop and is delivered as the Completable's
     * error, and later processors are not started.
     */
    public final Completable start() {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            final void runProcessors() {
                Iterator iterator = processors.iterator();
                while (iterator.hasNext()) {
                    ((Processor) iterator.next()).start();
                }
            }

            @Override
            public Object call() {
                runProcessors();
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026.forEach { it.start() } }");
        return completable;
    }
}
