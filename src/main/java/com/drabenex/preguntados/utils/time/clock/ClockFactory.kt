/*
 * Builds a ServerClock, defaulting to the application context from AndroidComponentsFactory;
 * @JvmStatic allows a static call from Java.
 */
package com.drabenex.preguntados.utils.time.clock

import android.content.Context
import com.drabenex.preguntados.factory.AndroidComponentsFactory

object ClockFactory {
    @JvmStatic
    fun createServerClock(
        context: Context = AndroidComponentsFactory.provideContext()
    ) = ServerClock(context)
}
