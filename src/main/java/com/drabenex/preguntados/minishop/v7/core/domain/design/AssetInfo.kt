/*
 * Pairs an asset name with the Placement it belongs to.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.design

data class AssetInfo(val name: String, val placement: Placement)
