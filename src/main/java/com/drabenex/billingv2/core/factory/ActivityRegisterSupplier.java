/*
 * Supplies a new ActivityRegister each time invoke runs, as a zero-argument Kotlin function
 * reached through the one shared INSTANCE.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.infrastructure.ActivityRegister;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityRegisterSupplier extends Lambda<ActivityRegister> implements Function0<ActivityRegister> {
    public static final ActivityRegisterSupplier INSTANCE = new ActivityRegisterSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final ActivityRegister invoke() {
        return new ActivityRegister();
    }

    ActivityRegisterSupplier() {
        // The arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
