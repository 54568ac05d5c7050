/*
 * Exposes the device's screen density bucket and language as read-only properties.
 */
package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.Density

interface DeviceService {
    val density: Density
    val language: String
}
