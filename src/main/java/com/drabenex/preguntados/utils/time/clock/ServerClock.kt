/*
 * Implements Clock from the server's notion of now: each call asks ServerUtils for the server time
 * for this context and wraps its time value in Time.
 */
package com.drabenex.preguntados.utils.time.clock

import android.content.Context
import com.drabenex.preguntados.time.Time
import com.drabenex.tools.utils.ServerUtils

class ServerClock(private val context: Context) : Clock {
    override fun getCurrentDateTime(): Time =
        Time(ServerUtils.getServerTimeNow(context).time)
}
