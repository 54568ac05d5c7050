/*
 * Supplies the current user's id as a zero-argument Kotlin function, shared through a single
 * INSTANCE. Each call re-fetches CredentialsManager.getInstance() instead of holding a reference,
 * so it reports whichever user the manager holds at call time. invoke boxes the long into a Long.
 */
package com.drabenex.preguntados.features.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeaturesFactory$CurrentUserId extends Lambda implements Function0 {
    public static final FeaturesFactory$CurrentUserId INSTANCE = new FeaturesFactory$CurrentUserId();

    FeaturesFactory$CurrentUserId() {
        super(0);
    }

    public final long getUserId() {
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(credentialsManager, "CredentialsManager.getInstance()");
        return credentialsManager.getUserId();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Long.valueOf(getUserId());
    }
}
