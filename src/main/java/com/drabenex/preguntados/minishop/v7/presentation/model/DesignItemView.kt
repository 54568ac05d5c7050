/*
 * Serializable design data made of plain strings plus a DesignType, from which assets builds the
 * placed assets.
 */
package com.drabenex.preguntados.minishop.v7.presentation.model

import com.drabenex.preguntados.minishop.v7.core.domain.design.DesignType
import java.io.Serializable

data class DesignItemView(
        val gradients: String,
        val header: String,
        val background: String,
        val cucarda: String,
        val title: String,
        val designType: DesignType
) : Serializable {

    /**
     * Rebuilt on each access: the header comes first, then the background, both at version "1";
     * gradients, cucarda and title are left out.
     */
    val assets: List<AssetInfoView>
        get() {
            return listOf(
                    AssetInfoView(AssetView(header, "1"), PlacementView.HEADER),
                    AssetInfoView(AssetView(background, "1"), PlacementView.BACKGROUND))
        }
}
