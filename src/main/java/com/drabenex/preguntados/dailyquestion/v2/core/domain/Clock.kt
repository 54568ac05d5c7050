/*
 * Gives the current time through now(), as a Joda DateTime.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain

import org.joda.time.DateTime

interface Clock {
    fun now(): DateTime
}
