/*
 * Draws the header above a question: a colored top band and curve, an icon, one of several title
 * styles, an optional coin balance and points, and a countdown clock. XML attributes choose the
 * coin visibility and the first title mode at construction. Callers then set the decoration, the
 * title data and the timer. The timer only starts once a decoration is set, because the clock
 * animation takes its color from it. The presenter is created lazily and follows window attach and
 * detach, and it sends countdown updates back through stopTimer and updateTimer.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.questionwidgets.EventsFactory
import com.drabenex.preguntados.questionwidgets.R
import com.drabenex.preguntados.questionwidgets.infrastructure.factory.PresentersFactory
import com.drabenex.preguntados.questionwidgets.presentation.header.category.HeaderCategory
import com.drabenex.preguntados.questionwidgets.presentation.header.coin.CoinsAccountantView
import com.drabenex.preguntados.questionwidgets.presentation.header.decoration.DynamicHeaderDecoration
import com.drabenex.preguntados.questionwidgets.presentation.header.decoration.HeaderDecoration
import com.drabenex.preguntados.questionwidgets.presentation.header.decoration.IconHeaderDecoration
import com.drabenex.preguntados.questionwidgets.presentation.header.points.PointsView
import com.drabenex.preguntados.questionwidgets.presentation.header.timer.TimerLottieAnimation
import com.drabenex.preguntados.questionwidgets.presentation.header.title.AnswersCounterView
import com.drabenex.preguntados.questionwidgets.presentation.header.title.AnswersProgressionView
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class DefaultQuestionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionHeader {

    private val topView by bind<View>(R.id.question_header_top_view)
    private val titleTextView by bind<AutoSizeTextView>(R.id.question_header_title)
    private val answersCounterTitleView by bind<AnswersCounterView>(R.id.question_header_answers_counter_title)
    private val answersProgressionTitleView by bind<AnswersProgressionView>(R.id.question_header_answers_progression_title)
    private val timeLeftTextView by bind<AutoSizeTextView>(R.id.question_header_time_text_view)
    private val curveImageView by bind<ImageView>(R.id.question_header_curve_asset)
    private val iconImage by bind<ImageView>(R.id.question_header_icon_image)
    private val iconFrame by bind<View>(R.id.question_header_icon_frame)
    private val clockAnimation by bind<LottieAnimationView>(R.id.elixir_clock_animation_view)
    private val coinsBalance by bind<CoinsAccountantView>(R.id.question_coins_accountant)
    private val pointsCountView by bind<PointsView>(R.id.question_points)
    /**
     * The presenter is built on first use, which is either a timer start or a window attach.
     */
    private val presenter by lazy { PresentersFactory.createQuestionHeaderPresenter(this) }
    /**
     * Set by setDecoration. While it is null, setTimer does nothing.
     */
    internal var decoration: HeaderDecoration? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_default_question_header, this, true)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Attributes are read after inflation because the title and coin views they change must
        // already exist.
        applyAttributes(attrs)
    }

    fun setTimer(finishDate: Time) {
        // With no decoration yet, the whole call is dropped. Neither the presenter countdown nor
        // the clock animation starts.
        decoration?.let {
            presenter.startTimer(finishDate)
            TimerLottieAnimation(
                clockAnimation, finishDate, it.timerColor, EventsFactory.createClock()
            ).play()
        }
    }


    fun setTimer(seconds: Int) {
        // Turns a relative duration into an absolute deadline, for example 30 seconds from now.
        // The presenter then measures the remaining time against its own clock.
        val finishDate = Time.now().plusSeconds(seconds)
        setTimer(finishDate)
    }

    private fun setCoinsBalanceVisibility(visibility: Boolean) {
        coinsBalance.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun setIconFromResource(iconRes: Int) {
        // A local drawable hides the icon frame, while a URL icon shows it.
        iconFrame.visibility = View.GONE
        iconImage.setImageResource(iconRes)
    }

    private fun readTitleMode(
        array: TypedArray,
        index: Int,
        default: TitleMode
    ): TitleMode {
        // A missing attribute reads as 0 and so gives ROUND_NUMBER; the default only applies to
        // values outside 0 to 3. For example, 2 maps to ANSWERS_PROGRESSION and 7 falls back to
        // the default.
        return when (array.getInt(index, 0)) {
            ROUND_NUMBER_MODE_VALUE -> TitleMode.ROUND_NUMBER
            ANSWERS_COUNTER_MODE_VALUE -> TitleMode.ANSWERS_COUNTER
            ANSWERS_PROGRESSION_MODE_VALUE -> TitleMode.ANSWERS_PROGRESSION
            CATEGORY_MODE_VALUE -> TitleMode.CATEGORY
            else -> default
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs, R.styleable.DefaultQuestionHeaderView, 0, 0
        ).apply {
            setCoinsBalanceVisibility(
                getBoolean(R.styleable.DefaultQuestionHeaderView_showCoinsBalance, false)
            )
            setTitleMode(
                readTitleMode(
                    this, R.styleable.DefaultQuestionHeaderView_titleMode, TitleMode.ROUND_NUMBER
                )
            )
            // Recycled after both values are read. The array must not be touched after this.
            recycle()
        }
    }

    private fun setIconFromUrl(url: String, fallbackIconRes: Int) {
        iconFrame.visibility = View.VISIBLE
        // Loads the image asynchronously with 16-pixel rounded corners. If loading fails, the
        // fallback drawable is shown instead.
        Glide.with(context).load(url).transform(RoundedCorners(16))
            .error(fallbackIconRes)
            .into(iconImage)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout previews skip the presenter, so no subscriptions start there.
        if (!isInEditMode) {
            presenter.viewAttached()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the countdown and drops the result subscription, so no updates reach a detached
        // view.
        presenter.viewDetached()
    }

    fun onPopUpShown() {
        presenter.onPopUpShown()
    }

    fun setAnswersCount(count: Int) {
        answersCounterTitleView.setCount(count)
    }

    fun setCategoryTitle(headerCategory: HeaderCategory) {
        // The category's description is used as a string resource id.
        titleTextView.text = resources.getString(headerCategory.description)
    }

    fun setCurrentAnswers(current: Int) {
        answersProgressionTitleView.setCurrent(current)
    }

    fun setDecoration(decoration: HeaderDecoration) {
        this.decoration = decoration

        topView.setBackgroundColor(
            ContextCompat.getColor(
                context, decoration.colorRes
            )
        )

        curveImageView.setImageResource(decoration.curveAssetRes)

        // Decorations of any other subtype keep whichever icon was shown before.
        when (decoration) {
            is IconHeaderDecoration -> {
                setIconFromResource(decoration.iconRes)
            }
            is DynamicHeaderDecoration -> setIconFromUrl(
                decoration.iconUrl, decoration.fallbackIconRes
            )
        }
    }

    fun setPointsCount(points: Int) {
        pointsCountView.showPointsCount(points)
    }

    fun setRoundNumber(round: Int) {
        // Formats the round string with the number as its argument.
        titleTextView.text = resources.getString(com.drabenex.preguntados.resources.R.string.round, round)
    }

    fun setTargetAnswers(target: Int) {
        answersProgressionTitleView.setTarget(target)
    }

    fun setTitleMode(titleMode: TitleMode) {
        // Each mode shows only its own title pieces. ROUND_NUMBER and CATEGORY share the plain
        // title text, ANSWERS_COUNTER shows the counter, ANSWERS_PROGRESSION shows the
        // progression, and POINTS_WITH_PROGRESSION shows the progression plus points. For example,
        // ANSWERS_COUNTER hides the title, the progression and the points. POINTS_WITH_PROGRESSION
        // has no XML attribute value.
        titleTextView.visibility = when (titleMode) {
            TitleMode.ROUND_NUMBER, TitleMode.CATEGORY -> View.VISIBLE
            else -> View.GONE
        }

        answersCounterTitleView.visibility = when (titleMode) {
            TitleMode.ANSWERS_COUNTER -> View.VISIBLE
            else -> View.GONE
        }

        answersProgressionTitleView.visibility = when (titleMode) {
            TitleMode.POINTS_WITH_PROGRESSION,
            TitleMode.ANSWERS_PROGRESSION -> View.VISIBLE
            else -> View.GONE
        }

        pointsCountView.visibility = when (titleMode) {
            TitleMode.POINTS_WITH_PROGRESSION -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setTitleProgression(@StringRes title: Int) {
        answersProgressionTitleView.setTitle(title)
    }

    override fun stopTimer() {
        // Only cancels the clock animation. The remaining-seconds text keeps its last value.
        clockAnimation.cancelAnimation()
    }

    override fun updateTimer(remainingTime: Period) {
        timeLeftTextView.text = remainingTime.asSeconds().toString()
    }

    private companion object {
        /**
         * These numbers must match the titleMode XML attribute values that readTitleMode decodes.
         */
        const val ROUND_NUMBER_MODE_VALUE = 0
        const val ANSWERS_COUNTER_MODE_VALUE = 1
        const val ANSWERS_PROGRESSION_MODE_VALUE = 2
        const val CATEGORY_MODE_VALUE = 3
    }
}
