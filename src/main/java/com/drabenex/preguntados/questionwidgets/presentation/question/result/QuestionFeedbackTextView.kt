/*
 * Plays one of three Lottie feedback animations (correct, incorrect, time up) and reports when it
 * finishes. show picks the animation view and a random string resource from QuestionResultText. It
 * attaches a fresh end listener, swaps the animation's placeholder text for that string, then
 * makes the view visible and plays it. When playback ends, the view hides itself and the presenter
 * raises an end event. Fonts are set once in init, which also resolves the three lazy view
 * lookups.
 */
package com.drabenex.preguntados.questionwidgets.presentation.question.result

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import java.util.Locale

class QuestionFeedbackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionFeedbackContract.View {

    /**
     * These lookups are first used by applyFontDelegates in init, after inflation. Resolving them
     * before inflation would make findViewById return null, and the !! would then throw.
     */
    private val correctFeedbackView: LottieAnimationView by lazy { findCorrectFeedbackView() }
    private val incorrectTextView: LottieAnimationView by lazy { findIncorrectTextView() }
    private val timeOutTextView: LottieAnimationView by lazy { findTimeOutTextView() }

    /**
     * Created through PresentersFactory only when an animation first ends.
     */
    internal val presenter: QuestionFeedbackContract.Presenter by lazy { createPresenter() }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_question_feedback_text_view, this, true)
        // This call must follow inflate because it resolves the lazy animation views.
        applyFontDelegates()
    }

    private fun QuestionFeedbackTextView.findCorrectFeedbackView(): LottieAnimationView {
        return findViewById(R.id.correct_text_view)!!
    }

    private fun QuestionFeedbackTextView.findIncorrectTextView(): LottieAnimationView {
        return findViewById(R.id.incorrect_text_view)!!
    }

    private fun QuestionFeedbackTextView.findTimeOutTextView(): LottieAnimationView {
        return findViewById(R.id.time_out_text_view)!!
    }

    private fun createPresenter(): QuestionFeedbackContract.Presenter {
        return PresentersFactory.createQuestionFeedbackPresenter()
    }

    private fun applyFontDelegates() {
        val textFontDelegate = object : FontAssetDelegate() {
            // Ignores the requested family and serves mikado_black to every text layer. If the
            // font cannot be loaded, it falls back to Typeface.DEFAULT.
            override fun fetchFont(fontFamily: String?): Typeface {
                return ResourcesCompat.getFont(context, com.drabenex.preguntados.resources.R.font.mikado_black)
                    ?: Typeface.DEFAULT
            }
        }

        correctFeedbackView.setFontAssetDelegate(textFontDelegate)
        incorrectTextView.setFontAssetDelegate(textFontDelegate)
        timeOutTextView.setFontAssetDelegate(textFontDelegate)
    }

    private fun setupTextDelegate(animationView: LottieAnimationView, textRes: Int) {
        // Each call builds a new delegate, replacing any text set by an earlier show on the same
        // view.
        val textDelegate = TextDelegate(animationView)

        // All three placeholder keys get the same string, so whichever placeholder this animation
        // contains is replaced. For time up, the "TIME’S UP!" layer shows the chosen string
        // upper-cased with Locale.ROOT, so case mapping does not depend on the device locale.
        textDelegate.setText("GREAT!", context.getString(textRes).uppercase(Locale.ROOT))
        textDelegate.setText("OOPS!", context.getString(textRes).uppercase(Locale.ROOT))
        textDelegate.setText("TIME\u2019S UP!", context.getString(textRes).uppercase(Locale.ROOT))
        animationView.setTextDelegate(textDelegate)
    }

    private fun setLottieAnimatorListener(view: LottieAnimationView) {
        // Clearing first stops repeated shows on one view from stacking listeners, which would
        // raise several end events per play.
        view.removeAllAnimatorListeners()
        view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view is hidden before the presenter is notified, so each finished play
                // produces one ANIMATION_END.
                view.visibility = GONE
                view.cancelAnimation()
                presenter.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    private fun showAnimation(animationView: LottieAnimationView, textRes: Int) {
        // The listener is attached and the text set before playback starts, so the end callback
        // cannot be missed and the first frame already shows the chosen text.
        setLottieAnimatorListener(animationView)
        setupTextDelegate(animationView, textRes)
        playAnimation(animationView)
    }

    private fun playAnimation(animationView: LottieAnimationView) {
        animationView.visibility = VISIBLE
        animationView.playAnimation()
    }

    fun show(feedback: Feedback) {
        // The when covers every Feedback value, so each kind maps to exactly one animation view.
        when (feedback) {
            Feedback.CORRECT -> showAnimation(correctFeedbackView, QuestionResultText.getForResult(Feedback.CORRECT))
            Feedback.INCORRECT -> showAnimation(incorrectTextView, QuestionResultText.getForResult(Feedback.INCORRECT))
            Feedback.TIME_UP -> showAnimation(timeOutTextView, QuestionResultText.getForResult(Feedback.TIME_UP))
        }
    }

}
