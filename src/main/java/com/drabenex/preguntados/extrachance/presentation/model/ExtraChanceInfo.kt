/*
 * Presentation model that pairs a game id and a category with an ExtraChancePlacement.
 */
package com.drabenex.preguntados.extrachance.presentation.model

import com.drabenex.preguntados.extrachance.core.service.ExtraChancePlacement

data class ExtraChanceInfo(val gameId: String,
                           val category: String,
                           val placement: ExtraChancePlacement) {

    companion object {
        /**
         * Builds a placeholder from two empty strings and the placement's own empty() value.
         */
        fun empty() = ExtraChanceInfo("", "", ExtraChancePlacement.empty())
    }
}
