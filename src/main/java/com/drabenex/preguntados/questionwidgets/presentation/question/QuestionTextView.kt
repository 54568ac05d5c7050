/*
 * Shows a question's text, given at construction, in an inflated layout that fills its parent.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.questionwidgets.R

class QuestionTextView @JvmOverloads constructor(
    context: Context,
    private val questionText: String? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    private lateinit var questionTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_question_text_view, this, true)
        this.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The TextView is looked up again on each attach. A null questionText leaves the layout's
        // own text, and !! throws if the layout lacks question_text.
        questionTextView = findViewById(R.id.question_text)!!
        questionText?.let { questionTextView.text = it }
    }
}
