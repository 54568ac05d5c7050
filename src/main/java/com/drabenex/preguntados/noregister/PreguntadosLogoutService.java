package com.drabenex.preguntados.noregister;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.noregister.domain.service.LogoutService;
import com.drabenex.preguntados.ui.settings.LogoutInstanceProvider;

import java.util.concurrent.Callable;

import k.a.b;

import m.f0.d.m_2;
import m.y;

/**
 * LogoutService that delegates to the logout instance provided for the given activity.
 */
public final class PreguntadosLogoutService extends LogoutService {
    private final FragmentActivity fragmentActivity;

    public PreguntadosLogoutService(FragmentActivity fragmentActivity) {
        m_2.c(fragmentActivity, "fragmentActivity");
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public b logout() {
        // The logout is wrapped in a Callable and not run here; it executes only when that
        // callable is called.
        b completable = b.A(new Callable<Object>() {
            @Override
            public Object call() {
                LogoutInstanceProvider.provide(PreguntadosLogoutService.this.fragmentActivity).execute();
                return y.a;
            }
        });
        m_2.b(completable, "Completable.fromCallable…     .execute()\n        }");
        return completable;
    }
}
