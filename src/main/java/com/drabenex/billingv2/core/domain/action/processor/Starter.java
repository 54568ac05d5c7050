package com.drabenex.billingv2.core.domain.action.processor;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import k.a.b;

import m.a0.i_2;
import m.f0.d.g_2;
import m.f0.d.m_2;
import m.y;

/**
 * Starts a fixed list of processors, one after another in list order.
 */
public final class Starter {
    private final List<Processor> processors;

    public Starter() {
        this(null, 1, null);
    }

    public Starter(List<? extends Processor> processors) {
        m_2.c(processors, "processors");
        this.processors = (List<Processor>) processors;
    }

    public /* synthetic */ Starter(List list, int mask, g_2 marker) {
        // When bit 1 of mask is set, the list argument is ignored and i_2.e() is used instead. The
        // no-argument constructor always sets it.
        this((mask & 1) != 0 ? i_2.e() : list);
    }

    /**
     * No processor starts during this call. They start each time the returned value runs, so
     * running it twice starts every processor twice.
     */
    public final b start() {
        b b1 = b.A(new Callable<Object>() {
            final void runProcessors() {
                Iterator iterator = processors.iterator();
                while (iterator.hasNext()) {
                    ((Processor) iterator.next()).start();
                }
            }

            @Override
            public Object call() {
                runProcessors();
                return y.a;
            }
        });
        m_2.b(b1, "Completable.fromCallable\u2026.forEach { it.start() } }");
        return b1;
    }
}
