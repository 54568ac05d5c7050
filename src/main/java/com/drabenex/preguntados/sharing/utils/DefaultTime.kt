/*
 * Each call to now() returns a fresh Date read from the system clock.
 */
package com.drabenex.preguntados.sharing.utils

import java.util.Date

/**
 * The device's clock.
 */
class DefaultTime : Time {
    override fun now(): Date = Date()
}
