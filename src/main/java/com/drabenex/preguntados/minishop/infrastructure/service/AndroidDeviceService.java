/*
 * Reports the device's screen density bucket by reading the display density factor from the
 * context's resources and mapping it with toDensity.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import android.content.Context;
import android.content.res.Resources;

import com.drabenex.preguntados.minishop.core.domain.Density;
import com.drabenex.preguntados.minishop.core.service.DeviceService;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidDeviceService implements DeviceService {

    private final Context context;

    public AndroidDeviceService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public Density getDensity() {
        Resources resources = this.context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // This is the scale factor relative to a 160 dpi baseline, for example 2.0 on a 320 dpi
        // screen, which toDensity maps to XHdpi.
        float density = resources.getDisplayMetrics().density;

        return AndroidDeviceServiceKt.toDensity(density);
    }

}
