/*
 * Maps a display density scale factor to the smallest bucket whose upper bound it does not exceed.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service

import com.drabenex.preguntados.minishop.v7.core.domain.Density

fun Float.toDensity() =
        when {
            // Bounds are inclusive: zero or negative gives Ldpi, 1.5 gives Hdpi, 1.6 gives XHdpi,
            // and anything above 4.0 falls back to Hdpi.
            this <= 0.75f -> Density.Ldpi
            this <= 1.00f -> Density.Mdpi
            this <= 1.50f -> Density.Hdpi
            this <= 2.00f -> Density.XHdpi
            this <= 3.00f -> Density.XXHdpi
            this <= 4.00f -> Density.XXXHdpi
            else -> Density.Hdpi
        }
