/*
 * Hosts a question inside a card and shows feedback over it when a result arrives. setContent
 * swaps the card's single child. A presenter from PresentersFactory, built lazily on attach, is
 * told of attach and detach and calls showResult. Results that arrive while the view is off screen
 * are dropped.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.question.result.Feedback
import com.drabenex.preguntados.questionwidgets.presentation.question.result.QuestionFeedbackTextView

class QuestionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionCardContract.View {

    private val mainCard: CardView by bind(R.id.question_main_card)
    private val feedbackTextView: QuestionFeedbackTextView by bind(R.id.question_feedback_text_view)

    private val presenter: QuestionCardContract.Presenter by lazy {
        this.createPresenter()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_question_card_view, this, true)
        // Turning off clipping lets children draw beyond their parent's bounds.
        this.clipChildren = false
        this.clipToPadding = false
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun QuestionCardView.createPresenter(): QuestionCardContract.Presenter {
        return PresentersFactory.createQuestionCardPresenter(this)
    }

    override fun showResult(feedback: Feedback) {
        if (isAttachedToWindow) {
            // The feedback view is made visible before show so it can draw; once shown, nothing
            // here hides it again.
            feedbackTextView.visibility = VISIBLE
            feedbackTextView.show(feedback)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }

    fun setContent(view: View) {
        // Removing first keeps at most one content view in the card; for example, two calls leave
        // only the second view.
        mainCard.removeAllViews()
        mainCard.addView(view)
    }
}
