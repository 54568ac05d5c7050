/*
 * Contract for building a pill view from a UI pill in a given context.
 */
package com.drabenex.dashboard.presentation.viewmodel

import android.content.Context
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView

interface PillViewFactory {
    fun build(context: Context, pill: UiPill): PillView
}
