/*
 * Helpers for handling age-signal results: one classifies a throwable as the API-unavailable
 * error, the other renders a status as one log line.
 */
package com.drabenex.preguntados.age.confirmation.domain

import com.google.android.play.agesignals.AgeSignalsException

/**
 * True only for an AgeSignalsException whose errorCode is -1; null and any other throwable give
 * false.
 */
internal fun Throwable?.isApiUnavailableError(): Boolean =
    this is AgeSignalsException && errorCode == -1

/**
 * A null receiver gives "null"; null fields inside a status are appended as "null" as well.
 */
internal fun AgeRangeStatus?.describeStatus(): String =
    this?.let { status ->
        buildString {
            append("status=")
            append(status.userStatus)
            append(", ageLower=")
            append(status.ageLower)
            append(", ageUpper=")
            append(status.ageUpper)
            append(", approvalDate=")
            append(status.mostRecentApprovalDate)
            append(", installId=")
            append(status.installId)
        }
    } ?: "null"
