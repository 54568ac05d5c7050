package com.drabenex.preguntados;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import p.b.a.b.a.a;
import p.b.b.b;

public final class PreguntadosKoin {

    public static final PreguntadosKoin INSTANCE = new PreguntadosKoin();

    private PreguntadosKoin() { }

    public static final void startKoin(Application application) {
        // Passes p.b.b.d.b.b a one-argument callback that captures the application, so the
        // callback can use it whenever it runs.
        p.b.b.d.b.b(new KoinModuleConfigurer(application));
    }

    private static final class KoinModuleConfigurer extends Lambda implements Function1 {
        final Application application;

        KoinModuleConfigurer(Application application) {
            // The Lambda arity must be 1 to match Function1.
            super(1);
            this.application = application;
        }

        public final void configure(b receiver) {
            a.a(receiver, application);
        }

        @Override
        public Object invoke(Object o) {
            this.configure((b)o);
            return Unit.INSTANCE;
        }

    }
}
