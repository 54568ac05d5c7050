/*
 * Reports the device screen's Density bucket.
 */
package com.drabenex.preguntados.minishop.v2.core.service;

import com.drabenex.preguntados.minishop.v2.core.domain.Density;

public interface DeviceService {
    Density getDensity();
}
