/*
 * Custom layout that shows or hides its inflated container as the presenter decides: callers bind
 * a feature, the presenter runs a food check, and it calls back showView or hideView.
 */
package com.drabenex.preguntados.pet.presentation.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.domain.Feature

class QuestionCookieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionCookieContract.View {

    /**
     * Created before init inflates the layout; this works because the presenter touches the view
     * only when a bind method is called.
     */
    private val presenter: QuestionCookieContract.Presenter = QuestionCookiePresenterFactory.create(
        this, context.applicationContext
    )

    private val containerView by lazy { findViewById<View>(R.id.container_view)!! }

    /**
     * Read once on first access and then cached, so it reflects the visibility at that moment
     * only.
     */
    val isShowingCookie by lazy { containerView.visibility == View.VISIBLE }

    fun bindActualQuestion(feature: Feature) {
        presenter.onBindActualQuestionToView(feature)
    }

    fun bindPreviewLastQuestion(feature: Feature?) {
        presenter.onBindPreviewLastQuestionToView(feature)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_question_cookie, this)
    }

    override fun hideView() {
        containerView.visibility = View.GONE
    }

    override fun showView() {
        containerView.visibility = View.VISIBLE
    }
}
