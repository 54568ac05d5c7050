/*
 * Divides the time's milliseconds by 1000 to give seconds.
 */
package com.drabenex.ads.utils

import com.drabenex.preguntados.time.Time

fun Time.toSeconds() = timeInMillis / 1000
