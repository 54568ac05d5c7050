/*
 * Reports the device's screen density bucket and its language string.
 */
package com.drabenex.preguntados.minishop.v6.core.service;

import com.drabenex.preguntados.minishop.v6.core.domain.Density;

public interface DeviceService {
    Density getDensity();
    String getLanguage();
}
