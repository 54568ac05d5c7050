/*
 * Maps Android display density factors onto the Density buckets.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.minishop.core.domain.Density;

public final class AndroidDeviceServiceKt {

    // Unknown display densities fall back to XHdpi.
    static final Density toDensity(float density) {
        // Only exact float matches count, so a factor such as 2.625 or 1.33 matches no branch and
        // takes the default.
        return (density == 0.75f) ? Density.Ldpi :
                (density == 1f) ? Density.Mdpi :
                        (density == 1.5f) ? Density.Hdpi :
                                (density == 2f) ? Density.XHdpi :
                                        (density == 3f) ? Density.XXHdpi :
                                                (density == 4f) ? Density.XXXHdpi :
                                                        Density.XHdpi;
    }
}
