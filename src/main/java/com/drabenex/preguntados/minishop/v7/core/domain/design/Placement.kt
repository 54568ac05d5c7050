package com.drabenex.preguntados.minishop.v7.core.domain.design

/**
 * Where an asset of the design is drawn (as in v6).
 */
enum class Placement {
    HEADER,
    BACKGROUND
}
