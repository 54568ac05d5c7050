/*
 * A layout that hosts four answer buttons in fixed containers and plays a right-answer animation.
 * setContent places each button in its container, gives it a fixed id, animates the containers in
 * and wires its click. It also records the buttons in order, and the presenter's callbacks and
 * disableAnswer later act on that list. Clicks go to a lazily created presenter. The presenter is
 * subscribed while the view is attached to a window, except in the layout editor, and unsubscribed
 * on detach.
 */
package com.drabenex.preguntados.questionwidgets.presentation.answers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.animations.CustomAnimations
import com.drabenex.preguntados.questionwidgets.presentation.answers.button.AnswerButtonContract

internal class AnswersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AnswersContract.View {

    /**
     * Horizontal padding in dp, converted to pixels in init.
     */
    private val paddingInDp = 23
    private val rightAnswerAnimation: LottieAnimationView by bind(R.id.right_answer_animation)
    /**
     * Holds the buttons in the order they were passed to setContent, so position 0 is the first
     * button. The list is empty until setContent runs, and until then every bulk operation does
     * nothing.
     */
    private var answers: MutableList<AnswerButtonContract.View> = mutableListOf()
    /**
     * Built through the factory on first use: a window attach, a detach or a click.
     */
    private val presenter: AnswersPresenter by lazy { createPresenter() }

    init {
        inflateView()

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Lets children, such as the animated answer containers, draw outside this layout's bounds
        // and its padding.
        clipChildren = false
        clipToPadding = false
        // Truncates rather than rounds. For example, 23 × 2.625 = 60.375 gives 60 px, and 23 × 2.0
        // gives 46 px.
        val paddingConvertedInPx = (paddingInDp * resources.displayMetrics.density).toInt()
        setPadding(paddingConvertedInPx, 0, paddingConvertedInPx, 0)
    }

    private fun inflateView() {
        // Attaches the inflated layout directly to this view, so the container ids below resolve
        // through findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_question_answers_container, this, true)
    }

    /**
     * The layout must contain all four containers, or the !! throws. Calling setContent again
     * replaces the buttons and rebuilds the list.
     */
    fun setContent(
        firstAnswerButton: AnswerButtonContract.View,
        secondAnswerButton: AnswerButtonContract.View,
        thirdAnswerButton: AnswerButtonContract.View,
        fourthAnswerButton: AnswerButtonContract.View
    ) {
        val firstAnswerContainer: FrameLayout = findViewById(R.id.question_answer_container_1)!!
        val secondAnswerContainer: FrameLayout = findViewById(R.id.question_answer_container_2)!!
        val thirdAnswerContainer: FrameLayout = findViewById(R.id.question_answer_container_3)!!
        val fourthAnswerContainer: FrameLayout = findViewById(R.id.question_answer_container_4)!!

        // The ids are assigned before the buttons are added, so each button carries the same id no
        // matter which instance is passed.
        firstAnswerButton.view().apply { id = R.id.question_answer_1 }.also {
            replaceChild(
                firstAnswerContainer,
                it
            )
        }
        secondAnswerButton.view().apply { id = R.id.question_answer_2 }.also {
            replaceChild(
                secondAnswerContainer,
                it
            )
        }
        thirdAnswerButton.view().apply { id = R.id.question_answer_3 }.also {
            replaceChild(thirdAnswerContainer, it)
        }
        fourthAnswerButton.view().apply { id = R.id.question_answer_4 }.also {
            replaceChild(
                fourthAnswerContainer,
                it
            )
        }

        // Each container receives its position, 0 to 3, as the second argument.
        animateAnswersIn(
            firstAnswerContainer,
            secondAnswerContainer,
            thirdAnswerContainer,
            fourthAnswerContainer
        )

        setAllButtonClickBehaviours(
            firstAnswerButton,
            secondAnswerButton,
            thirdAnswerButton,
            fourthAnswerButton
        )

        // The list is filled last. Position-based calls such as disableAnswer see the new buttons
        // only after this line.
        setAnswers(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton)
    }

    private fun setAnswers(
        firstAnswerButton: AnswerButtonContract.View,
        secondAnswerButton: AnswerButtonContract.View,
        thirdAnswerButton: AnswerButtonContract.View,
        fourthAnswerButton: AnswerButtonContract.View
    ) {
        // Clearing first keeps a repeated setContent from growing the list past four buttons.
        answers.apply {
            clear()
            add(firstAnswerButton)
            add(secondAnswerButton)
            add(thirdAnswerButton)
            add(fourthAnswerButton)
        }
    }

    private fun setAllButtonClickBehaviours(
        firstAnswerButton: AnswerButtonContract.View,
        secondAnswerButton: AnswerButtonContract.View,
        thirdAnswerButton: AnswerButtonContract.View,
        fourthAnswerButton: AnswerButtonContract.View
    ) {
        setButtonClickBehaviour(firstAnswerButton)
        setButtonClickBehaviour(secondAnswerButton)
        setButtonClickBehaviour(thirdAnswerButton)
        setButtonClickBehaviour(fourthAnswerButton)
    }

    private fun animateAnswersIn(
        firstAnswerContainer: FrameLayout,
        secondAnswerContainer: FrameLayout,
        thirdAnswerContainer: FrameLayout,
        fourthAnswerContainer: FrameLayout
    ) {
        CustomAnimations.answersInAnimation(firstAnswerContainer, 0)
        CustomAnimations.answersInAnimation(secondAnswerContainer, 1)
        CustomAnimations.answersInAnimation(thirdAnswerContainer, 2)
        CustomAnimations.answersInAnimation(fourthAnswerContainer, 3)
    }

    private fun setButtonClickBehaviour(answerButton: AnswerButtonContract.View) {
        answerButton.view().setOnClickListener { onAnswerButtonClicked(answerButton, it) }
    }

    /**
     * Only the clicked button is disabled, but the listeners are removed from all of them. This
     * blocks a second selection until enableAnswers reattaches the listeners.
     */
    private fun onAnswerButtonClicked(answerButton: AnswerButtonContract.View, view: View) {
        presenter.answerSelected(answerButton.answerId())
        answerButton.disableButton()
        answers.forEach { it.removeListeners() }
    }

    /**
     * Emptying the container first keeps it to a single child. addView throws
     * IllegalStateException if the child already has another parent.
     */
    private fun replaceChild(childContainer: ViewGroup, childView: View) {
        childContainer.removeAllViews()
        childContainer.addView(childView)
    }

    override fun disableAnswers() {
        answers.forEach { answer ->
            answer.disableButton()
            answer.removeListeners()
        }
    }

    /**
     * The listeners have to be set again because disabling removed them. enableButton alone would
     * leave the buttons enabled but dead to clicks.
     */
    override fun enableAnswers() {
        answers.forEach { answer ->
            answer.enableButton()
            setButtonClickBehaviour(answer)
        }
    }

    /**
     * The buttons stay enabled, but no click on them does anything.
     */
    override fun disableListeners() {
        answers.forEach { answer -> answer.removeListeners() }
    }

    /**
     * The argument is used as a list position, not as an answerId() value. An out-of-range value
     * such as 4 or -1 does nothing because of getOrNull.
     */
    fun disableAnswer(answerId: Int) {
        answers.getOrNull(answerId)?.apply {
            disableButton()
            removeListeners()
        }
    }

    override fun showRightAnswerUsed() {
        rightAnswerAnimation.playAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips presenter creation and subscriptions in the layout editor preview.
        if (!isInEditMode)
            presenter.viewAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the event subscriptions, so no callbacks reach the view while it is off-window.
        presenter.viewDetached()
    }

    private fun createPresenter(): AnswersPresenter {
        return PresentersFactory.createAnswersPresenter(this)
    }

}
