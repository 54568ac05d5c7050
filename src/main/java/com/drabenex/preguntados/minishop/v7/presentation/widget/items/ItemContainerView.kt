/*
 * Horizontal row with middle dividers that fills its parent and holds one view per
 * ProductItemView. setup chooses the gravity and weight sum from the item count, then lets each
 * item attach itself.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v7.presentation.widget.items.ushers.addAsItemView
import kotlin.math.max

internal class ItemContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_container_view_v7, this, true)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = LinearLayout.HORIZONTAL
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.dynamic_product_minishop_item_divider)
    }

    fun setup(items: List<ProductItemView>) {
        // Si hay menos de 3 items, se alinean en el centro
        gravity = if (items.size < 3) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY

        // The weight sum is never below 3. Two items give a weightSum of 3, so if each child has
        // weight 1 they fill two thirds of the row and center gravity keeps them in the middle;
        // five items give 5.
        weightSum = max(items.size, MIN_ITEMS_COUNT).toFloat()

        // Items attach in list order, and an empty list adds nothing.
        items.map { it.addAsItemView(this) }
    }

    companion object {
        private const val MIN_ITEMS_COUNT: Int = 3
    }
}
