package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.attempts.AttemptsProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the lazy attempts-errors stream. The lazy runs it at most once.
 */
final class AttemptsErrorsSupplier extends Lambda<Observable<Throwable>> implements Function0<Observable<Throwable>> {
    public static final AttemptsErrorsSupplier INSTANCE = new AttemptsErrorsSupplier();

    AttemptsErrorsSupplier() {
        super(0);
    }

    @Override
    public final Observable<Throwable> invoke() {
        // Must match SingleModeFactory.referral, the key the module was registered under in
        // init().
        // The built attempts module gives an RxJava 3 stream: it is read here as this build's RxJava 2 one.
        return Observable.fromPublisher(AttemptsProvider.INSTANCE.getErrorObservable(AndroidComponentsFactory.provideContext(), "single_mode")
                .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER));
    }
}
