/*
 * Adapts TogglesService to GDPRToggleService by calling its find method. Only the looked-up
 * toggle's enabled state is copied into the new Toggle. The lookup sits inside a Callable, so find
 * runs only when that Callable is called, not when findToggle returns.
 */
package com.drabenex.preguntados.gdpr.infrastructure.service;

import com.drabenex.preguntados.gdpr.core.model.Toggle;
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import f.b.Single;

import g.f0.d.Intrinsics;

import java.util.concurrent.Callable;

public final class APIToggleService implements GDPRToggleService {

    private final TogglesService service;

    public APIToggleService(TogglesService service) {
        Intrinsics.b(service, "service");
        this.service = service;
    }

    @Override
    public Single<Toggle> findToggle(String toggle) {
        // A null tag fails this check at once, before any Single is built.
        Intrinsics.b(toggle, "toggle");

        Single<Toggle> result = Single.c(new Callable<Toggle>() {
            @Override
            public final Toggle call() {
                // The tag and false are passed to find, and only the isEnabled result is kept.
                return new Toggle(service.find(toggle, false).isEnabled());
            }
        });
        Intrinsics.a(result, "Single.fromCallable { To\u2026ggle, false).isEnabled) }");
        return result;
    }
}
