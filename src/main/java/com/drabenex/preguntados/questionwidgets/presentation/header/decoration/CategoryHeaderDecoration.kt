/*
 * Supplies header styling from a category, so callers pass one category instead of four resources.
 * The icon, color, curve asset and timer color are each read from the category once, at
 * construction.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.decoration

import com.drabenex.preguntados.questionwidgets.presentation.header.category.HeaderCategory
import com.drabenex.preguntados.questionwidgets.presentation.header.category.TimerColor

class CategoryHeaderDecoration(val category: HeaderCategory) : IconHeaderDecoration() {
    override val iconRes: Int = category.imageIcon
    override val colorRes: Int = category.color
    override val curveAssetRes: Int = category.headerCurveAsset
    override val timerColor: TimerColor = category.timerColor
}
