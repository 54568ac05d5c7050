/*
 * Answers a toggle lookup by wrapping a ToggleEnabledCallable for the given name in
 * Single.fromCallable. The lookup runs again on each subscription, on the subscribing thread, and
 * any exception it throws reaches the subscriber as an error.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.infrastructure.service;

import com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.service.ToggleService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class MenuToggleService implements ToggleService {

    @Override
    public Single<Boolean> isEnabled(String toggle) {
        Intrinsics.checkParameterIsNotNull(toggle, "toggle");
        Single<Boolean> result = Single.fromCallable(new ToggleEnabledCallable(toggle));
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.fromCallable { To\u2026oggle, false).isEnabled }");
        return result;
    }
}
