/*
 * Default pill view factory: it builds a placement pill view in the given context and assigns it
 * the UI pill before returning it.
 */
package com.drabenex.dashboard.presentation.viewmodel

import android.content.Context
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.dashboard.presentation.pills.PlacementPillView

internal class PlacementPillViewFactory : PillViewFactory {
    override fun build(context: Context, pill: UiPill): PillView =
        PlacementPillView(context).apply {
            uiPill = pill
        }
}
