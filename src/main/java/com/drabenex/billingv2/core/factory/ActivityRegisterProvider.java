package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.ActivityRegister;

import m.f0.c.a;
import m.f0.d.n_2;

final class ActivityRegisterProvider extends n_2<ActivityRegister> implements a<ActivityRegister> {
    public static final ActivityRegisterProvider INSTANCE = new ActivityRegisterProvider();

    ActivityRegisterProvider() {
        super(0);
    }

    @Override
    public final ActivityRegister invoke() {
        return new ActivityRegister();
    }
}
