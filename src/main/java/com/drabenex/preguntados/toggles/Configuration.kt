/*
 * Defines a one-hour cache lifetime, stored as 3,600,000 milliseconds.
 */
package com.drabenex.preguntados.toggles

import java.util.concurrent.TimeUnit

val CACHE_TTL = TimeUnit.MINUTES.toMillis(60L)
