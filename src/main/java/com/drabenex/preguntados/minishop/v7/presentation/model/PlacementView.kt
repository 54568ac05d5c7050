package com.drabenex.preguntados.minishop.v7.presentation.model

/**
 * Where an asset is drawn in the view (as in v6).
 */
enum class PlacementView {
    HEADER,
    BACKGROUND
}
