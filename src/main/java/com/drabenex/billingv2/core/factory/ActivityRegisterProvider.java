/*
 * No-argument function that builds a new ActivityRegister. ServiceFactory hands it to a lazy
 * delegate, so it runs only once for that delegate.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.ActivityRegister;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityRegisterProvider extends Lambda<ActivityRegister> implements Function0<ActivityRegister> {
    public static final ActivityRegisterProvider INSTANCE = new ActivityRegisterProvider();

    ActivityRegisterProvider() {
        super(0);
    }

    @Override
    public final ActivityRegister invoke() {
        return new ActivityRegister();
    }
}
