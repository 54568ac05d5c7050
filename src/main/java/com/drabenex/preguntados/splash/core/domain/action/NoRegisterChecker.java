/*
 * Decides once whether the no-register flow should be offered. The check runs inside a Single: it
 * reads and updates a stored tried flag, then needs a true value from FirstLoginRepository and an
 * enabled is_no_register_enabled anonymous toggle. The flag is set before the other checks run. So
 * a later run returns false even when the first run was blocked by login or by the toggle.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.gamescommon.login.firstlogin.FirstLoginRepository;
import com.drabenex.preguntados.splash.core.domain.repository.NoRegisterStatusRepository;
import com.drabenex.preguntados.toggles.domain.service.AnonymousTogglesService;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoRegisterChecker {
    /**
     * Passed to find together with the default value false.
     */
    private static final String NO_REGISTER_TOGGLE = "is_no_register_enabled";
    public static final Companion Companion = new Companion(null);
    private final AnonymousTogglesService anonymousTogglesService;
    private final FirstLoginRepository firstLoginRepository;
    private final NoRegisterStatusRepository noRegisterStatusRepository;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public NoRegisterChecker(FirstLoginRepository firstLoginRepository, AnonymousTogglesService anonymousTogglesService, NoRegisterStatusRepository noRegisterStatusRepository) {
        Intrinsics.checkParameterIsNotNull(firstLoginRepository, "firstLoginRepository");
        Intrinsics.checkParameterIsNotNull(anonymousTogglesService, "anonymousTogglesService");
        Intrinsics.checkParameterIsNotNull(noRegisterStatusRepository, "noRegisterStatusRepository");
        this.firstLoginRepository = firstLoginRepository;
        this.anonymousTogglesService = anonymousTogglesService;
        this.noRegisterStatusRepository = noRegisterStatusRepository;
    }

    public final Single<Boolean> invoke() {
        // fromCallable defers the work until subscription and repeats it on each subscription; an
        // exception from any repository reaches the subscriber as an error.
        Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The no-register flow is offered only on its first try
                boolean isFirstTry = !noRegisterStatusRepository.hasTriedNoRegisterFlow();
                // Marking happens even when the later checks fail, so the flow gets only one
                // chance.
                if (isFirstTry) {
                    noRegisterStatusRepository.markAsTried();
                }
                // The && operator short-circuits: once the flag was set, neither the login
                // repository nor the toggle is consulted. For example, a first try with first
                // login true and the toggle off gives false and still uses up the try.
                return isFirstTry && firstLoginRepository.get()
                        && anonymousTogglesService.find(NO_REGISTER_TOGGLE, false).isEnabled();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …E, false).isEnabled\n    }");
        return single;
    }
}
