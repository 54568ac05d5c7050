/*
 * Holds a toggle's enabled state as returned by the GDPR toggle services.
 */
package com.drabenex.preguntados.gdpr.core.model

data class Toggle(val enabled: Boolean)
