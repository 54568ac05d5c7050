package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.attempts.AttemptsProvider;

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
        return AttemptsProvider.INSTANCE.getErrorObservable("single_mode");
    }
}
