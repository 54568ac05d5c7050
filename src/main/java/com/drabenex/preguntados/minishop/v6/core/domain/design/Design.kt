/*
 * Groups a design's gradient entries with the assets it places.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.design

data class Design(val gradients: List<Gradient>,
                  val assets: List<AssetInfo>)
