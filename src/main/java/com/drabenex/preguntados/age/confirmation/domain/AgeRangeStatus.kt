/*
 * Holds one age-range reading and answers the checks callers make on it: unknown or supervised
 * status, pending or denied approval, adulthood and whether the reading is unusable.
 */
package com.drabenex.preguntados.age.confirmation.domain

import java.util.Date

data class AgeRangeStatus(
    val userStatus: UserStatus,
    val ageLower: Int?,
    val ageUpper: Int?,
    val mostRecentApprovalDate: Date?,
    val installId: String?
) {

    fun isStatusUnknown(): Boolean = userStatus == UserStatus.UNKNOWN

    /**
     * A null ageLower becomes -1, so it never passes a non-negative minAge; ageLower 17 with
     * minAge 18 gives false.
     */
    fun isAdult(minAge: Int = 18): Boolean = (ageLower ?: INVALID_AGE_VALUE) >= minAge

    /**
     * Only the -1 sentinel marks a bound invalid; null bounds pass.
     */
    fun isApiNotAvailableOrInvalidAgeBoundary(): Boolean =
        userStatus == UserStatus.NOT_AVAILABLE ||
            ageLower == INVALID_AGE_VALUE ||
            ageUpper == INVALID_AGE_VALUE

    fun isSupervised(): Boolean = userStatus in listOf(
        UserStatus.SUPERVISED,
        UserStatus.SUPERVISED_APPROVAL_PENDING,
        UserStatus.SUPERVISED_APPROVAL_DENIED
    )

    fun isApprovalPending(): Boolean = userStatus == UserStatus.SUPERVISED_APPROVAL_PENDING

    fun isApprovalDenied(): Boolean = userStatus == UserStatus.SUPERVISED_APPROVAL_DENIED

    fun hasKnownAgeRange(): Boolean = ageLower != null || ageUpper != null

    private companion object {
        const val INVALID_AGE_VALUE = -1
    }
}
