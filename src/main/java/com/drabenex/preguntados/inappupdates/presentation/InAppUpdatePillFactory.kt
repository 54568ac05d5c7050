/*
 * Pill view factory that ignores the given UiPill and builds a new InAppUpdatesPillView for the
 * context on every call.
 */
package com.drabenex.preguntados.inappupdates.presentation

import android.content.Context
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.dashboard.presentation.viewmodel.PillViewFactory

class InAppUpdatePillFactory : PillViewFactory {
    override fun build(context: Context, pill: UiPill): PillView = InAppUpdatesPillView(context)
}
