package com.drabenex.billingv2.infrastructure;

import android.content.Context;

import com.drabenex.billingv2.core.factory.ServiceFactory;

import k.a.Completable;

import m.f0.c.Function0;
import m.f0.d.Intrinsics;

public final class Infrastructure {
    public static final Infrastructure INSTANCE = new Infrastructure();

    private Infrastructure() {
    }

    /**
     * Only forwards both arguments to ServiceFactory and returns its Completable unchanged.
     */
    public final Completable initialize(Context context, Function0<Long> userProvider) {
        Intrinsics.c(context, "context");
        Intrinsics.c(userProvider, "userProvider");
        return ServiceFactory.INSTANCE.initialize(context, userProvider);
    }
}
