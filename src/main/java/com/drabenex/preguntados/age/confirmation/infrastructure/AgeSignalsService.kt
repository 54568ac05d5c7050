/*
 * Asks the Play age signals manager for the current user's age signals and turns the result into
 * the app's AgeRangeStatus. getUserAgeStatus drives the flow: it awaits the request, then passes
 * the raw status code through toUserStatus and each age bound through sanitizeAge. The date and
 * install id are copied across unchanged.
 */
package com.drabenex.preguntados.age.confirmation.infrastructure

import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager
import com.drabenex.preguntados.age.confirmation.domain.AgeRangeStatus
import com.drabenex.preguntados.age.confirmation.domain.UserStatus
import com.drabenex.preguntados.age.confirmation.domain.service.AgeService
import kotlinx.coroutines.tasks.await

class AgeSignalsService(
    private val ageSignalsManager: AgeSignalsManager = FakeAgeSignalsManager()
) : AgeService {

    /**
     * A failed Play task makes await throw, so the error reaches the caller instead of becoming a
     * status.
     */
    override suspend fun getUserAgeStatus(): AgeRangeStatus {
        val result = ageSignalsManager.checkAgeSignals(
            AgeSignalsRequest.builder().build()
        ).await()

        return AgeRangeStatus(
            userStatus = toUserStatus(result.userStatus()),
            ageLower = sanitizeAge(result.ageLower()),
            ageUpper = sanitizeAge(result.ageUpper()),
            mostRecentApprovalDate = result.mostRecentApprovalDate(),
            installId = result.installId()
        )
    }

    /**
     * Keeps only ages from 0 to 18 inclusive. For example, 18 stays 18, while 19, -1 or null all
     * become null.
     */
    fun sanitizeAge(age: Int?): Int? = age?.takeIf { it in 0 until 19 }

    // Maps the raw status code of the age signals result to a UserStatus
    fun toUserStatus(value: Int?): UserStatus = when (value) {
        0 -> UserStatus.VERIFIED
        5 -> UserStatus.DECLARED
        1 -> UserStatus.SUPERVISED
        2 -> UserStatus.SUPERVISED_APPROVAL_PENDING
        3 -> UserStatus.SUPERVISED_APPROVAL_DENIED
        // Any other code, including null, falls through to NOT_AVAILABLE.
        4 -> UserStatus.UNKNOWN
        else -> UserStatus.NOT_AVAILABLE
    }
}
