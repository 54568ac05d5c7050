/*
 * Zero-argument function that yields the user id from a CredentialsManager captured at
 * construction; FeaturesFactory hands it to the ladder notification service. Because the null
 * check sits in getUserId, a null manager passes the constructor and fails only when the id is
 * first read. invoke boxes the long into a Long.
 */
package com.drabenex.preguntados.features.infrastructure.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeaturesFactory$LadderUserId extends Lambda implements Function0 {
    final CredentialsManager credentialsManager;

    FeaturesFactory$LadderUserId(CredentialsManager credentialsManager) {
        super(0);
        this.credentialsManager = credentialsManager;
    }

    public final long getUserId() {
        CredentialsManager credentialsManager = this.credentialsManager;
        Intrinsics.checkParameterIsNotNull(credentialsManager, "credentialsManager");
        return credentialsManager.getUserId();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return Long.valueOf(getUserId());
    }
}
