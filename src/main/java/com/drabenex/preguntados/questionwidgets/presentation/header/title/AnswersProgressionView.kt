/*
 * Shows a titled answers progression as a current and a target number. Init inflates the layout
 * into this ConstraintLayout, and callers then set the title and each number separately, in any
 * order.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.title

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

internal class AnswersProgressionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleTextView by bind<TextView>(R.id.answers_progression_title)
    private val currentTextView by bind<AutoSizeTextView>(R.id.answers_progression_current)
    private val targetTextView by bind<AutoSizeTextView>(R.id.answers_progression_target)

    init {
        inflate(context, R.layout.layout_answers_progression, this)
    }

    fun setCurrent(current: Int) {
        // %02d pads to at least two digits in the default locale: 3 gives "03", 12 stays "12", 123
        // stays "123", and -3 gives "-3".
        currentTextView.text = "%02d".format(current)
    }

    fun setTarget(target: Int) {
        // Uses the same padding as setCurrent, so 5 shows as "05".
        targetTextView.text = "%02d".format(target)
    }

    fun setTitle(@StringRes title: Int) {
        // Takes a string resource id, which the TextView resolves, not literal text.
        titleTextView.setText(title)
    }
}
