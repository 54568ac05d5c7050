/*
 * Holds a design's asset names and its type; assets yields only the header and background, each
 * tagged with its Placement.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.design

data class Design(
    val gradients: String,
    val header: String,
    val background: String,
    val title: String,
    val cucarda: String,
    val designType: DesignType
) {
    val assets: List<AssetInfo>
        get() {
            return listOf(AssetInfo(header, Placement.HEADER), AssetInfo(background, Placement.BACKGROUND))
        }
}
