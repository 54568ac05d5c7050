/*
 * Maps a display density scale factor to a Density bucket by exact float match.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Density;

public final class AndroidDeviceServiceKt {
    static final Density toDensity(final float density) {
        // Only the six exact values 0.75, 1, 1.5, 2, 3 and 4 match. Any other value, such as
        // 2.625, falls back to XHdpi, the same result as 2.0.
        return density == 0.75f
                ? Density.Ldpi
                : density == 1.0f
                ? Density.Mdpi
                : density == 1.5f
                ? Density.Hdpi
                : density == 2.0f
                ? Density.XHdpi
                : density == 3.0f
                ? Density.XXHdpi
                : density == 4.0f
                ? Density.XXXHdpi
                : Density.XHdpi;
    }
}
