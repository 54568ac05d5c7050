/*
 * Declares the one suspending query that produces the user's age range status.
 */
package com.drabenex.preguntados.age.confirmation.domain.service

import com.drabenex.preguntados.age.confirmation.domain.AgeRangeStatus

interface AgeService {
    suspend fun getUserAgeStatus(): AgeRangeStatus
}
