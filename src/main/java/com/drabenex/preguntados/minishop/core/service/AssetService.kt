package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.minishop.core.domain.Asset

/**
 * Finds the remote asset (base url and version) of a feature by its name.
 */
interface AssetService {
    fun findFor(assetName: String): Asset
}
