/*
 * Shows one number as the answers counter: init inflates its layout into this ConstraintLayout,
 * and setCount writes the integer as plain decimal text into the auto-sizing text view.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.title

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

internal class AnswersCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val counterTextView by bind<AutoSizeTextView>(R.id.answers_counter)

    init {
        inflate(context, R.layout.layout_answers_counter, this)
    }

    /**
     * No padding or grouping is applied, so 7 shows as "7" and 1200 as "1200".
     */
    fun setCount(count: Int) {
        counterTextView.text = count.toString()
    }

}
