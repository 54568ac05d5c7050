/*
 * Links an optional asset to its placement; the asset may be null.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import java.io.Serializable

data class AssetInfoView(
        val asset: AssetView?,
        val placement: PlacementView
) : Serializable
