/*
 * Lets a..b between two Times build a Period from a to b.
 */
package com.drabenex.preguntados.time.period

import com.drabenex.preguntados.time.Time

operator fun Time.rangeTo(time: Time): Period {
    return Period(this, time)
}
