/*
 * Converts milliseconds to whole seconds by integer division, so 1,999 becomes 1.
 */
package com.drabenex.preguntados.onboarding.infrastructure.service

internal fun Long.millisToSeconds(): Long = this / 1000
