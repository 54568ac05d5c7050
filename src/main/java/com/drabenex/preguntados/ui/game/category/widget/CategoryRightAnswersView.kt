/*
 * Fills a reused inventory-item layout with a right-answers icon, then shows a capped count with a
 * spoken description carrying the exact count. Both constructors call initView, which binds
 * textDisplay and so must run before showRightAnswers.
 */
package com.drabenex.preguntados.ui.game.category.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.drabenex.preguntados.R
import com.drabenex.preguntados.utils.IntegerUtils
import com.drabenex.tools.widget.CustomFontTextView
import java.util.Locale

class CategoryRightAnswersView : LinearLayout {
    private lateinit var textDisplay: CustomFontTextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Only exactly 1 picks the singular string; 0 and every larger count use the plural.
     */
    fun getRightAnswerStringRes(quantity: Long): Int {
        return if (quantity == 1L) R.string.right_answer else R.string.right_answer_plural
    }

    fun initView() {

        inflate(context, R.layout.view_inventory_item, this)

        (findViewById<View>(R.id.item_icon) as ImageView).setImageResource(R.drawable.dashboard_counter_right_answers)

        textDisplay = findViewById(R.id.item_text_display)

    }

    fun showRightAnswers(quantity: Long) {
        val displayValue = IntegerUtils.getLimitedNumberString(
            quantity.toLong(),
            MAX_RIGHT_ANSWERS_TO_SHOW,
            MESSAGE_FORMAT
        )

        val quantityText = resources.getString(getRightAnswerStringRes(quantity))

        // Accessibility text uses the raw quantity, not the capped display value, followed by the
        // buy-more string.
        val contentDescription = String.format(
            Locale.getDefault(),
            "%d %s. %s",
            quantity,
            quantityText,
            resources.getString(R.string.buy_more)
        )
        setContentDescription(contentDescription)

        textDisplay.text = displayValue
    }

    companion object {

        /**
         * Cap passed to IntegerUtils together with MESSAGE_FORMAT to build the on-screen text.
         */
        private const val MAX_RIGHT_ANSWERS_TO_SHOW = 99999
        private const val MESSAGE_FORMAT = "%d+"
    }
}
