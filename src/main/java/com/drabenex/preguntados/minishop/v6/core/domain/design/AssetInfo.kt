/*
 * Immutable value pairing an asset's name with its placement.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.design

data class AssetInfo(val name: String,
                            val placement: Placement)
