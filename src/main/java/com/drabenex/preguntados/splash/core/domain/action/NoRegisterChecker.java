package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.gamescommon.login.firstlogin.FirstLoginRepository;
import com.drabenex.preguntados.splash.core.domain.repository.NoRegisterStatusRepository;
import com.drabenex.preguntados.toggles.domain.service.AnonymousTogglesService;

import java.util.concurrent.Callable;

import k.a.c0;

import m.f0.d.g;

/**
 * Decides once per install whether to offer the no-register flow.
 */
public final class NoRegisterChecker {
    private static final String NO_REGISTER_TOGGLE = "is_no_register_enabled";
    public static final Companion Companion = new Companion(null);
    private final AnonymousTogglesService anonymousTogglesService;
    private final FirstLoginRepository firstLoginRepository;
    private final NoRegisterStatusRepository noRegisterStatusRepository;

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }

    public NoRegisterChecker(FirstLoginRepository firstLoginRepository, AnonymousTogglesService anonymousTogglesService, NoRegisterStatusRepository noRegisterStatusRepository) {
        m.f0.d.m.c(firstLoginRepository, "firstLoginRepository");
        m.f0.d.m.c(anonymousTogglesService, "anonymousTogglesService");
        m.f0.d.m.c(noRegisterStatusRepository, "noRegisterStatusRepository");
        this.firstLoginRepository = firstLoginRepository;
        this.anonymousTogglesService = anonymousTogglesService;
        this.noRegisterStatusRepository = noRegisterStatusRepository;
    }

    public final c0<Boolean> invoke() {
        c0<Boolean> single = c0.y(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The no-register flow is offered only on its first try
                boolean isFirstTry = !noRegisterStatusRepository.hasTriedNoRegisterFlow();
                // Marked before the other checks, so a failed login or toggle check still uses up
                // the only try.
                if (isFirstTry) {
                    noRegisterStatusRepository.markAsTried();
                }
                // Short-circuits: after the first try, neither repository nor toggle is read. A
                // missing toggle counts as disabled.
                return isFirstTry && firstLoginRepository.get()
                        && anonymousTogglesService.find(NO_REGISTER_TOGGLE, false).isEnabled();
            }
        });
        m.f0.d.m.b(single, "Single.fromCallable {\n  …E, false).isEnabled\n    }");
        return single;
    }
}
