/*
 * Single entry point that starts the billing services: initialize hands the context and the
 * user-id supplier to ServiceFactory and returns its Completable unchanged, rejecting either
 * argument up front if it is null.
 */
package com.drabenex.billingv2.infrastructure;

import android.content.Context;

import com.drabenex.billingv2.core.factory.ServiceFactory;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Infrastructure {
    public static final Infrastructure INSTANCE = new Infrastructure();

    private Infrastructure() {
    }

    public final Completable initialize(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        return ServiceFactory.INSTANCE.initialize(context, userProvider);
    }
}
