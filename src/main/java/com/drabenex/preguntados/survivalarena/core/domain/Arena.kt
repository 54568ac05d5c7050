/*
 * Describes one arena: its player count, its start, end and server times, and its awards.
 */
package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.time.Time

data class Arena(
    val id: Long, val playersAmount: Int, val startTime: Time, val endTime: Time, val serverTime: Time,
    val awards: List<Award>
)
