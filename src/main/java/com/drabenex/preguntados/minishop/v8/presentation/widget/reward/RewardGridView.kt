/*
 * Lays out reward items in two lines inside a reward grid, as two stacked rows or two side-by-side
 * columns chosen once from the gridOrientation attribute during init. Callers pass a product list
 * to set, which empties and hides both lines, then sends each item by its index to one line.
 * addItemView shows the receiving line and sizes each item from the total list length, so every
 * item in one call gets the same size. Items past the index tables are not shown.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.reward

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.drabenex.preguntados.minishop.R
import com.drabenex.preguntados.minishop.databinding.WidgetRewardsBinding
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView

class RewardGridView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the grid and its two lines are children of this view
     * before init configures them.
     */
    private val binding = WidgetRewardsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Fixed after init, and set reads it on every call to choose rows or columns.
     */
    private var isHorizontal = true
    private var textColor = Color.parseColor("#646464")
    private var itemMargin = context.resources.getDimensionPixelSize(R.dimen.item_margin)

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RewardGridView, 0, 0)

        try {
            // A missing attribute falls back to ATTR_HORIZONTAL, so the default is the row layout.
            isHorizontal = a.getInteger(R.styleable.RewardGridView_gridOrientation, ATTR_HORIZONTAL) == ATTR_HORIZONTAL
            when (isHorizontal) {
                true -> configHorizontalLayoutGrid()
                false -> configVerticalLayoutGrid()
            }
            textColor = a.getColor(R.styleable.RewardGridView_textColor, textColor)
            itemMargin = a.getDimensionPixelSize(R.styleable.RewardGridView_itemMargin, itemMargin)

        } finally {
            a.recycle()
        }
        // Runs after the attributes are read, so preview items already use the styled textColor
        // and itemMargin.
        showPreviewItems()
    }

    private fun setHorizontalParams(layout: LinearLayout) {
        // The cast assumes the line already has layout params from inflation; a null here would
        // throw.
        val layoutParams = (layout.layoutParams as ViewGroup.LayoutParams)
        layout.orientation = HORIZONTAL
        layout.gravity = Gravity.CENTER
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layout.layoutParams = layoutParams
    }

    private fun setVerticalParams(layout: LinearLayout) {
        val layoutParams = (layout.layoutParams as ViewGroup.LayoutParams)
        layout.orientation = VERTICAL
        layout.gravity = Gravity.NO_GRAVITY
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        layout.layoutParams = layoutParams
    }

    private fun configVerticalLayoutGrid() {
        this.gravity = Gravity.CENTER
        // The outer grid runs horizontally so the two vertical lines sit side by side as columns.
        binding.rewardGrid.orientation = HORIZONTAL
        binding.rewardGrid.gravity = Gravity.CENTER
        setVerticalParams(binding.rewardGridFirstLine)
        setVerticalParams(binding.rewardGridSecondLine)
    }

    private fun configHorizontalLayoutGrid() {
        // The outer grid runs vertically, stacking the two horizontal lines as rows.
        binding.rewardGrid.orientation = VERTICAL
        setHorizontalParams(binding.rewardGridFirstLine)
        setHorizontalParams(binding.rewardGridSecondLine)
    }

    fun addProductsToColumns(productsItems: List<ProductItemView>) {
        productsItems.forEachIndexed { index, item ->
            when {
                // Items 0, 1 and 4 go to the first column and 2, 3 and 5 to the second, so six
                // items give three per column and index 6 or higher is dropped.
                FIRST_COLUMN_INDEX.contains(index) -> addItemView(binding.rewardGridFirstLine, item, productsItems.size)
                SECOND_COLUMN_INDEX.contains(index) -> addItemView(binding.rewardGridSecondLine, item, productsItems.size)
            }
        }
    }

    fun addProductsToRows(productsItems: List<ProductItemView>) {
        productsItems.forEachIndexed { index, item ->
            when {
                // Indices 0 to 3 fill the first row and 4 to 7 the second, so a list of 9 items
                // shows 8.
                index in FIRST_ROW_RANGE -> addItemView(binding.rewardGridFirstLine, item, productsItems.size)
                index in SECOND_ROW_RANGE -> addItemView(binding.rewardGridSecondLine, item, productsItems.size)
            }
        }
    }

    fun clearRewards() {
        binding.rewardGridFirstLine.removeAllViews()
        // A line stays GONE unless addItemView later puts an item in it, so three items in row
        // mode show only the first row.
        binding.rewardGridFirstLine.visibility = View.GONE
        binding.rewardGridSecondLine.removeAllViews()
        binding.rewardGridSecondLine.visibility = View.GONE
    }


    /**
     * layoutType is the total list size, not a position: 1 and 2 pick their own dimensions, and
     * any other count uses the default size.
     */
    fun addItemView(layout: LinearLayout, productsItem: ProductItemView, layoutType: Int) {
        layout.visibility = View.VISIBLE
        val itemView = RewardItemView(context, productsItem, textColor, layoutType)
        layout.addView(itemView)
        // Read after addView, which gives the child LinearLayout params when it had none, so this
        // cast depends on that order.
        val layoutParams = (itemView.layoutParams as LinearLayout.LayoutParams).apply {
            width = when (layoutType) {
                1 -> context.resources.getDimensionPixelSize(R.dimen.minishop_product_item_width_one)
                2 -> context.resources.getDimensionPixelSize(R.dimen.minishop_product_item_width_two)
                else -> context.resources.getDimensionPixelSize(R.dimen.minishop_product_item_width)
            }
            height = when (layoutType) {
                1 -> context.resources.getDimensionPixelSize(R.dimen.minishop_product_item_height_one)
                2 -> context.resources.getDimensionPixelSize(R.dimen.minishop_product_item_height_two)
                else -> context.resources.getDimensionPixelSize(R.dimen.minishop_product_item_height)
            }

            // The same margin on all sides puts neighbouring items twice itemMargin apart.
            setMargins(itemMargin, itemMargin, itemMargin, itemMargin)
        }
        itemView.layoutParams = layoutParams

    }

    fun showPreviewItems() {
        // True only in the layout editor, so at runtime this does nothing.
        if (isInEditMode) {
            set(listOf(
                    ProductItemView(100, "CREDITS", "300", "credits_xs", "credits"),
                    ProductItemView(200, "CREDITS", "100% X 1 day", "credits_xs", "credits"),
                    ProductItemView(300, "CREDITS", "100000", "credits_xs", "credits"),
                    ProductItemView(400, "CREDITS", "30000000999", "credits_xs", "credits"),
                    ProductItemView(500, "CREDITS", "100% X 1 day", "credits_xs", "credits"),
                    ProductItemView(200, "CREDITS", "100% X 1 day in a week", "credits_xs", "credits")
            ))
        }
    }

    /**
     * Clears first, so repeated calls replace the items instead of appending to them.
     */
    fun set(productsItems: List<ProductItemView>) {
        clearRewards()
        when (isHorizontal) {
            true -> addProductsToRows(productsItems)
            false -> addProductsToColumns(productsItems)
        }
    }

    private companion object {
        private const val ATTR_HORIZONTAL = 0
        private val FIRST_ROW_RANGE = 0..3
        /**
         * Evaluates to 4..7, the four slots right after the first row.
         */
        private val SECOND_ROW_RANGE = FIRST_ROW_RANGE.last + 1..FIRST_ROW_RANGE.last + 4
        private val FIRST_COLUMN_INDEX = listOf(0,1,4)
        private val SECOND_COLUMN_INDEX = listOf(2,3,5)
    }
}
