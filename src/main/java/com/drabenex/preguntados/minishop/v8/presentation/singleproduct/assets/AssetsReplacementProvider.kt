/*
 * Returns the design's replacement for an asset name, or the name itself when the design has no
 * map or no entry.
 */
package com.drabenex.preguntados.minishop.v8.presentation.singleproduct.assets

import com.drabenex.preguntados.minishop.v8.presentation.model.DesignItemView

class AssetsReplacementProvider {

    operator fun invoke(assetName: String, design: DesignItemView) =
        design.assetReplacement?.get(assetName) ?: assetName
}
