/*
 * Pairs an optional asset image with its placement in a design.
 */
package com.drabenex.preguntados.minishop.v6.presentation.model

import java.io.Serializable

data class AssetInfoView(
    val asset: AssetView?,
    val placement: PlacementView
) : Serializable
