/*
 * Returns the attempts reset time for tug of war by asking the injected TimeToReset, which may
 * give null.
 */
package com.drabenex.preguntados.features.infrastructure

import com.drabenex.preguntados.attempts.TimeToReset
import com.drabenex.preguntados.features.core.domain.FeatureWithAttemptsEvents
import com.drabenex.preguntados.time.Time

class TugOfWarEvents(private val timeToReset: TimeToReset) : FeatureWithAttemptsEvents {

    override fun getTimeToResetAttempts(): Time? = timeToReset.get()
}
