/*
 * Fetches a named feature toggle and hands it to GDPR code as a core Toggle holding just the
 * enabled flag, bridging the RxJava 2 result into an RxJava 3 Single.
 */
package com.drabenex.preguntados.gdpr.infrastructure.service;

import com.drabenex.preguntados.gdpr.core.model.Toggle;
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseToggleService implements GDPRToggleService {
    private final FeatureToggleService service;

    public FirebaseToggleService(FeatureToggleService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    @Override
    public Single<Toggle> findToggle(String toggle) {
        Intrinsics.checkParameterIsNotNull(toggle, "toggle");
        io.reactivex.Single<Toggle> single = this.service.findToggle(toggle).map(ToggleMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "service.findToggle(toggl\u2026 { Toggle(it.isEnabled) }");
        // Each subscription calls blockingGet, which blocks the subscribing thread until the
        // source emits; a source error is rethrown into this Single.
        return Single.fromCallable(single::blockingGet);
    }
}
