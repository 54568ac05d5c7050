/*
 * Starts the Koin dependency container for the Android app. startKoin gives Koin a new
 * GlobalContext and a one-argument callback object. When Koin invokes that callback with its
 * KoinApplication, the callback registers the captured Application as the Android context.
 */
package com.drabenex.preguntados;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;

public final class PreguntadosKoin {

    public static final PreguntadosKoin INSTANCE = new PreguntadosKoin();

    private PreguntadosKoin() { }

    public static final void startKoin(Application application) {
        // Passes startKoin a one-argument callback that captures the application, so the
        // callback can use it whenever it runs.
        ContextFunctionsKt.startKoin(new GlobalContext(), new KoinModuleConfigurer(application));
    }

    private static final class KoinModuleConfigurer extends Lambda implements Function1 {
        final Application application;

        KoinModuleConfigurer(Application application) {
            // The super call declares an arity of 1, matching the single KoinApplication argument
            // that invoke receives.
            super(1);
            this.application = application;
        }

        public final void configure(KoinApplication receiver) {
            KoinExtKt.androidContext(receiver, application);
        }

        /**
         * Koin calls this entry point. It casts the argument to KoinApplication, delegates to
         * configure, and returns Unit.INSTANCE because Function1 must return a value.
         */
        @Override
        public Object invoke(Object o) {
            this.configure((KoinApplication)o);
            return Unit.INSTANCE;
        }

    }
}
