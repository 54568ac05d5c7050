/*
 * Supplies the reset time straight from the stored reset-time record, and returns null when the
 * repository finds no record.
 */
package com.drabenex.preguntados.attempts.infrastructure.clock

import com.drabenex.preguntados.attempts.TimeToReset
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository
import com.drabenex.preguntados.time.Time

class RepositoryTimeToReset(
        private val resetTimeRepository : ResetTimeRepository) : TimeToReset {

    override fun get(): Time? = resetTimeRepository.find()?.time
}
