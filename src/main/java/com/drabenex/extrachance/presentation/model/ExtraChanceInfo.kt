/*
 * Carries the placement the extra-chance screen was opened for; empty() wraps
 * ExtraChancePlacement.empty() as the default.
 */
package com.drabenex.extrachance.presentation.model

import com.drabenex.extrachance.core.service.ExtraChancePlacement

data class ExtraChanceInfo(
    val placement: ExtraChancePlacement
) {
    companion object {
        fun empty() = ExtraChanceInfo(ExtraChancePlacement.empty())
    }
}
