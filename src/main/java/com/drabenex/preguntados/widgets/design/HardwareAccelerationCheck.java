/*
 * Reports whether the device runs API level 23 or lower, as a no-argument function that
 * NewOutlineTextView hands to a lazy holder so the check runs once per view.
 */
package com.drabenex.preguntados.widgets.design;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HardwareAccelerationCheck extends Lambda implements Function0 {

    public static final HardwareAccelerationCheck INSTANCE = new HardwareAccelerationCheck();

    HardwareAccelerationCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        return disablesHardwareAcceleration();
    }

    public final boolean disablesHardwareAcceleration() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }
}
