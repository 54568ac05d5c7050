/*
 * get yields an optional Time. AttemptsProvider.timeToReset backs it with RepositoryTimeToReset.
 */
package com.drabenex.preguntados.attempts

import com.drabenex.preguntados.time.Time

interface TimeToReset {
    fun get(): Time?
}
