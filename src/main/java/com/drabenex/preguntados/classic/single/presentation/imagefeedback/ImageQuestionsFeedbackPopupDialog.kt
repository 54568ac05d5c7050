/*
 * A non-cancelable dialog that acts as the view for ImageFeedBackPresenter. In onCreate it sets
 * the layout, gives the presenter its three buttons and then calls onViewCreated, so the buttons
 * are bound before they are labelled. Each setFirst/Second/ThirdButtonText stores the feedback
 * value as the button tag, which the presenter reads back on click. continueToRate and close both
 * end in dismiss.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback

import android.content.Context
import android.os.Bundle
import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback
import com.drabenex.preguntados.classic.single.infrastructure.ImageQuestionFeedbackFactory
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog

class ImageQuestionsFeedbackPopupDialog(context: Context) :
    ImmersiveDialog(context, com.drabenex.tools.R.style.Theme_DrabenexToolsBaseDialog), ImageFeedBackContract.View {

    private val btnFirstFeedbackAnswer: ImageFeedbackAnswerButton by bind(R.id.btn_first_feedback_answer)
    private val btnSecondFeedbackAnswer: ImageFeedbackAnswerButton by bind(R.id.btn_second_feedback_answer)
    private val btnThirdFeedbackAnswer: ImageFeedbackAnswerButton by bind(R.id.btn_third_feedback_answer)
    /**
     * Created on first access in onCreate through ImageQuestionFeedbackFactory, which receives
     * this dialog as the view.
     */
    private val presenter: ImageFeedBackPresenter by lazy {
        createPresenter(context)
    }

    /**
     * Backs isActive; the presenter checks it to skip closing when a feedback result arrives after
     * the dialog has left the window.
     */
    private var isAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fragment_image_questions_feedback)
        // Back presses cannot dismiss it, so it ends through close once the feedback has been sent
        // or has failed.
        setCancelable(false)

        presenter.setAnswerButtons(getAnswerButtons())
        presenter.onViewCreated()
    }

    private fun createPresenter(fragmentContext: Context): ImageFeedBackPresenter =
        ImageQuestionFeedbackFactory.createPresenter(
            this,
            fragmentContext
        )

    private fun getAnswerButtons(): Array<ImageFeedbackAnswerButton> =
        arrayOf(btnFirstFeedbackAnswer, btnSecondFeedbackAnswer, btnThirdFeedbackAnswer)

    override fun setFirstButtonText(text: String, tag: ImageQuestionFeedback) {
        // The tag must be set here, because onAnswerButtonClick casts it back to
        // ImageQuestionFeedback when the button is clicked.
        btnFirstFeedbackAnswer.tag = tag
        btnFirstFeedbackAnswer.setOptionText("A")
        btnFirstFeedbackAnswer.setAnswerText(text)
    }

    override fun setSecondButtonText(text: String, tag: ImageQuestionFeedback) {
        btnSecondFeedbackAnswer.tag = tag
        btnSecondFeedbackAnswer.setOptionText("B")
        btnSecondFeedbackAnswer.setAnswerText(text)
    }

    override fun setThirdButtonText(text: String, tag: ImageQuestionFeedback) {
        btnThirdFeedbackAnswer.tag = tag
        btnThirdFeedbackAnswer.setOptionText("C")
        btnThirdFeedbackAnswer.setAnswerText(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starting from false, a first attach makes it true; detaching resets it to false.
        isAdded = !isAdded
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAdded = false
    }

    override fun isActive(): Boolean = isAdded

    override fun incrementStringResource(): String =
        context.resources.getString(R.string.image_questions_feedback_increment)

    override fun noModifyStringResource(): String =
        context.resources.getString(R.string.image_questions_feedback_no_modify)

    override fun decrementStringResource(): String =
        context.resources.getString(R.string.image_questions_feedback_decrement)

    override fun continueToRate() {
        close()
    }

    override fun close() {
        dismiss()
    }

}
