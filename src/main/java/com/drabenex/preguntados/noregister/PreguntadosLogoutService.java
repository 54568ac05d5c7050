/*
 * Adapts a synchronous logout to the Completable that the LogoutService contract returns. The
 * logout instance is built from the stored activity and executed only when the Completable is
 * subscribed, not when logout() is called. It runs again on each new subscription.
 */
package com.drabenex.preguntados.noregister;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.noregister.domain.service.LogoutService;
import com.drabenex.preguntados.ui.settings.LogoutInstanceProvider;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PreguntadosLogoutService extends LogoutService {
    private final FragmentActivity fragmentActivity;

    public PreguntadosLogoutService(FragmentActivity fragmentActivity) {
        Intrinsics.checkParameterIsNotNull(fragmentActivity, "fragmentActivity");
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public Completable logout() {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                // An exception thrown by execute() reaches subscribers as an error signal and does
                // not propagate to the caller of logout().
                LogoutInstanceProvider.provide(PreguntadosLogoutService.this.fragmentActivity).execute();
                // fromCallable ignores the returned value; Unit only satisfies the Callable
                // signature.
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable…     .execute()\n        }");
        return completable;
    }
}
