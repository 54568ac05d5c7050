/*
 * Abstract factory whose concrete subclasses decide which EventView is built for a Context.
 */
package com.drabenex.preguntados.events.presentation.common.mapper.factory

import android.content.Context
import com.drabenex.preguntados.events.presentation.common.adapter.view.EventView

abstract class EventViewFactory {
    abstract fun build(context: Context): EventView
}
