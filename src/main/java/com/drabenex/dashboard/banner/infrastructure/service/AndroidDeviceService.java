/*
 * Maps the device's display density to an Android density bucket name, using the Context supplied
 * at construction.
 */
package com.drabenex.dashboard.banner.infrastructure.service;

import android.content.Context;
import android.content.res.Resources;

import com.drabenex.dashboard.banner.domain.service.DeviceService;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidDeviceService implements DeviceService {
    private final Context context;

    public AndroidDeviceService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    // Maps the display density in dpi to the name of its resource bucket
    @Override
    public String getScreenDensity() {
        Resources resources = this.context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "context.resources");
        // Stays xhdpi unless a branch below overrides it, which covers dpi above 240 up to 320 and
        // a dpi of exactly 213.
        String result = "xhdpi";
        float density = resources.getDisplayMetrics().density;
        float baseDpi = 160.0f;
        // For example, density 1.5 gives 240 and hdpi, 2.0 gives 320 and xhdpi, 3.0 gives 480 and
        // xxhdpi, and 4.0 gives 640 and xxxhdpi.
        float dpi = density * baseDpi;
        if (dpi <= baseDpi) {
            result = "mdpi";
        } else if (((double) dpi) != 213.0d) {
            if (dpi <= 240.0f) {
                result = "hdpi";
            } else if (!(dpi <= 320.0f)) {
                result = dpi <= 480.0f ? "xxhdpi" : "xxxhdpi";
            }
        }
        return result;
    }
}
