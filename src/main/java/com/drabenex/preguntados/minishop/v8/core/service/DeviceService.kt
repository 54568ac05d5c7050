package com.drabenex.preguntados.minishop.v8.core.service

/**
 * Supplies the device language to mini shop retrieval.
 */
interface DeviceService {
    fun getLanguage(): String
}
