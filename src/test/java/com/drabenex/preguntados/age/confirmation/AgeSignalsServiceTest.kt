/*
 * Feeds a FakeAgeSignalsManager one prepared result and reads how AgeSignalsService maps it into
 * the app's status. The numeric user status becomes a UserStatus, and the lower age and install id
 * pass through. The asserts pin when the upper age is kept.
 */
package com.drabenex.preguntados.age.confirmation

import com.drabenex.preguntados.age.confirmation.domain.UserStatus
import com.drabenex.preguntados.age.confirmation.infrastructure.AgeSignalsService
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AgeSignalsServiceTest {

    /**
     * Uses a fresh fake per call, and runBlocking waits for getUserAgeStatus to return its status.
     */
    private fun statusOf(result: AgeSignalsResult) = runBlocking {
        val manager = FakeAgeSignalsManager()
        manager.setNextAgeSignalsResult(result)
        AgeSignalsService(manager).getUserAgeStatus()
    }

    @Test
    fun theSignalIsMappedAndOnlyMinorAgesAreKept() {
        val status = statusOf(
            AgeSignalsResult.builder().setUserStatus(1).setAgeLower(13).setAgeUpper(19)
                .setInstallId("install-1").build()
        )

        assertEquals(UserStatus.SUPERVISED, status.userStatus)
        assertEquals(13, status.ageLower)
        // An upper age of 19 comes back as null, while the lower age of 13 stays.
        assertNull(status.ageUpper)
        assertEquals("install-1", status.installId)
    }

    @Test
    fun unknownOrMissingCodesAreNotAvailable() {
        assertEquals(UserStatus.DECLARED, statusOf(AgeSignalsResult.builder().setUserStatus(5).build()).userStatus)
        assertEquals(UserStatus.NOT_AVAILABLE, statusOf(AgeSignalsResult.builder().setUserStatus(9).build()).userStatus)
        // Code 5 maps to DECLARED, while 9 and an unset code both map to NOT_AVAILABLE.
        assertEquals(UserStatus.NOT_AVAILABLE, statusOf(AgeSignalsResult.builder().build()).userStatus)
    }
}
