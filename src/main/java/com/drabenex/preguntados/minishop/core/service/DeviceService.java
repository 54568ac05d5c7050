package com.drabenex.preguntados.minishop.core.service;

import com.drabenex.preguntados.minishop.core.domain.Density;

/**
 * Supplies the screen density bucket that item views pick their images by.
 */
public interface DeviceService {
    Density getDensity();
}
