/*
 * Drives the image-question feedback popup. setAnswerButtons must run before any click, since it
 * stores the buttons and wires their listeners. onViewCreated then labels and tags the buttons
 * according to which of two A/B tags is active. A click disables all buttons and sends the chosen
 * feedback on the IO scheduler. Back on the main thread, it closes the view one second later if
 * the view is still active, tracking the failure first when sending fails.
 */
package com.drabenex.preguntados.classic.single.presentation.imagefeedback

import android.os.Handler
import android.view.View
import androidx.annotation.VisibleForTesting
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.abtest.CheckTagService
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedback
import com.drabenex.preguntados.classic.single.domain.action.ImageQuestionFeedbackTracker
import com.drabenex.preguntados.classic.single.domain.action.SendImageQuestionFeedback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ImageFeedBackPresenter(
    private val checkTagService: CheckTagService,
    private val view: ImageFeedBackContract.View,
    private val sendFeedbackAction: SendImageQuestionFeedback,
    private val imageQuestionFeedbackTracker: ImageQuestionFeedbackTracker
) : ImageFeedBackContract.Presenter {

    private val subscriptions = CompositeDisposable()
    /**
     * Set only by setAnswerButtons; reading it earlier, for example through markButtonPressed,
     * throws because it is lateinit.
     */
    private lateinit var buttons: Array<ImageFeedbackAnswerButton>

    override fun setAnswerButtons(buttons: Array<ImageFeedbackAnswerButton>) {
        this.buttons = buttons

        bindAnswerButtons()
    }

    override fun onViewCreated() {
        applyButtonLayout()
    }

    @VisibleForTesting
    private fun bindAnswerButtons() {
        buttons.forEach {
            it.setOnClickListener { view ->
                run {
                    onAnswerButtonClick(view)
                }
            }
        }
    }

    @VisibleForTesting
    private fun onAnswerButtonClick(view: View) {
        // The tag is the feedback value assigned by the view's setFirst/Second/ThirdButtonText
        // during applyButtonLayout, so this cast relies on that labelling having run.
        onClickAnswer(view.tag as ImageQuestionFeedback, view as ImageFeedbackAnswerButton)
    }

    @VisibleForTesting
    private fun applyButtonLayout() {
        // The MOL tag is checked first and wins if both are on; with neither, no text or tag is
        // assigned to any button.
        if (isMolVariantEnabled()) {
            showMolButtonTexts()
        } else
            if (isLomVariantEnabled()) {
                showLomButtonTexts()
            }
    }

    @VisibleForTesting
    private fun showLomButtonTexts() {
        // LOM order runs A decrement, B no change, C increment, the reverse of showMolButtonTexts,
        // where A is increment and C is decrement.
        view.setFirstButtonText(
            view.decrementStringResource(),
            ImageQuestionFeedback.DECREMENT
        )
        view.setSecondButtonText(
            view.noModifyStringResource(),
            ImageQuestionFeedback.NOT_MODIFY
        )
        view.setThirdButtonText(
            view.incrementStringResource(),
            ImageQuestionFeedback.INCREMENT
        )
    }

    @VisibleForTesting
    private fun showMolButtonTexts() {
        view.setFirstButtonText(
            view.incrementStringResource(),
            ImageQuestionFeedback.INCREMENT
        )
        view.setSecondButtonText(
            view.noModifyStringResource(),
            ImageQuestionFeedback.NOT_MODIFY
        )
        view.setThirdButtonText(
            view.decrementStringResource(),
            ImageQuestionFeedback.DECREMENT
        )
    }

    @VisibleForTesting
    private fun isMolVariantEnabled(): Boolean =
        checkTagService("IMAGE_QUESTION_FEEDBACK_MOL")

    @VisibleForTesting
    private fun isLomVariantEnabled(): Boolean =
        checkTagService("IMAGE_QUESTION_FEEDBACK_LOM")

    @VisibleForTesting
    override fun onClickAnswer(
        feedback: ImageQuestionFeedback,
        button: ImageFeedbackAnswerButton
    ) {
        // Done before sending, so any further click on any button is ignored while the request is
        // in flight and after it.
        markButtonPressed(button)

        // The disposable is kept in subscriptions; the success and error callbacks run on the main
        // thread because observeOn switches there.
        subscriptions.add(
            sendFeedbackAction(getUserId(), feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onFeedbackSent()
                }, {
                    onFeedbackSendFailed(feedback, it)
                })
        )
    }

    @VisibleForTesting
    private fun onFeedbackSendFailed(
        feedback: ImageQuestionFeedback,
        it: Throwable
    ) {
        imageQuestionFeedbackTracker.trackFailToSendFeedback(feedback)

        // A failure still leads to the same delayed continueToRate as a success, so the popup
        // closes either way as long as the view is active.
        withActiveView { scheduleContinueToRateOnError(it) }
    }

    @VisibleForTesting
    private fun scheduleContinueToRateOnError(it: ImageFeedBackContract.View) {
        postContinueToRate()
    }

    @VisibleForTesting
    private fun getUserId() = CredentialsManager.getInstance().userId

    @VisibleForTesting
    private fun onFeedbackSent() {
        withActiveView { scheduleContinueToRate(it) }
    }

    @VisibleForTesting
    private fun withActiveView(action: (view: ImageFeedBackContract.View) -> Unit) {
        if (view.isActive()) {
            action(view)
        }
    }

    @VisibleForTesting
    private fun scheduleContinueToRate(it: ImageFeedBackContract.View) {
        postContinueToRate()
    }

    @VisibleForTesting
    private fun postContinueToRate() {
        // The no-argument Handler uses the calling thread's looper, the main thread here since
        // callers run after observeOn; continueToRate fires 1000 ms later without rechecking
        // isActive.
        Handler().postDelayed({
            notifyContinueToRate()
        }, 1000)
    }

    @VisibleForTesting
    private fun notifyContinueToRate() {
        view.continueToRate()
    }

    /**
     * Feedback is selected, change the style and avoid new clicks
     */
    @VisibleForTesting
    private fun markButtonPressed(button: ImageFeedbackAnswerButton) {
        button.changeStyleToPressed()
        buttons.forEach {
            it.setOnClickListener(null)
        }
    }
}
