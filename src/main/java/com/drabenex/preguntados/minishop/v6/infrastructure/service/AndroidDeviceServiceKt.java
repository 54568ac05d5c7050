package com.drabenex.preguntados.minishop.v6.infrastructure.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Density;

public final class AndroidDeviceServiceKt {
    /**
     * Only exact float matches are mapped. Any other density, for example 2.625 or 1.33, falls
     * back to XHdpi, the same as an exact 2.0.
     */
    static final Density toDensity(final float $receiver) {
        return $receiver == 0.75f
                ? Density.Ldpi
                : $receiver == 1.0f
                ? Density.Mdpi
                : $receiver == 1.5f
                ? Density.Hdpi
                : $receiver == 2.0f
                ? Density.XHdpi
                : $receiver == 3.0f
                ? Density.XXHdpi
                : $receiver == 4.0f
                ? Density.XXXHdpi
                : Density.XHdpi;
    }
}
