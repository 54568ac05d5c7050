package com.drabenex.preguntados.minishop.v7.presentation.dynamic_assets

/**
 * Where the preload of one skin's dynamic assets stands.
 */
enum class PreloadStatus {
    PENDING, IN_PROGRESS, FINISHED
}
