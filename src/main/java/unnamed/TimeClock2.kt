/*
 * Clock implementation whose now() returns Time.now() on each call.
 */
package unnamed

import com.drabenex.clock.core.domain.Clock
import com.drabenex.preguntados.time.Time

class TimeClock2 : Clock {
    override fun now(): Time = Time.now()
}
