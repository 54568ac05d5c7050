/*
 * Shows the four answer choices of a round, takes the player's pick, then marks results and player
 * avatars on the options. setAnswers fills indexedAnswerViews by pairing each of the four buttons
 * with an Answer. Every later call (enabling, highlighting, avatars) walks that list, so
 * setAnswers must run first in each round. A click reports the answer id to the caller and locks
 * every button. highlightAnswer, highlightCorrectAnswer and showAvatarsOnAnswersOption then find
 * buttons by answer id, and an id that matches no answer changes nothing.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile
import com.drabenex.preguntados.elrerio.databinding.ViewAnswerOptionsBinding
import com.drabenex.preguntados.elrerio.match.core.domain.model.Answer
import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Players
import com.drabenex.preguntados.elrerio.match.presentation.match.animation.MatchAnimationsProvider

internal class AnswerOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAnswerOptionsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Button-to-answer pairs in button order. The list is rebuilt by each setAnswers and is empty
     * before the first one, so calls made earlier touch no button.
     */
    private val indexedAnswerViews = arrayListOf<Pair<TriviaAnswerAvatarButton, Answer>>()

    /**
     * setAnswers passes true and a click passes false, so only one pick is taken per round until
     * the next setAnswers.
     */
    fun enableAnswerButtons(enabled: Boolean) {
        indexedAnswerViews.forEach { (answerView, _) -> answerView.isEnabled = enabled }
    }

    private fun hideAvatars() {
        indexedAnswerViews.forEach { (answerView, _) -> answerView.hideAvatar() }
    }

    fun setAnswers(
        answers: List<Answer>,
        onAnswerSelected: (String) -> Unit
    ) {
        // The list must be rebuilt before the listeners, enabling and avatar hiding walk it;
        // otherwise they would act on the previous round's pairs.
        setupAnswerButtons(answers)
        bindAnswerClickListeners { forwardAnswerId(onAnswerSelected, it) }

        enableAnswerButtons(true)
        hideAvatars()
    }

    fun showAvatarsOnAnswersOption(
        players: Players,
        meRoundResult: PlayerRoundResult,
        opponentRoundResult: PlayerRoundResult
    ) {
        showCurrentUserAvatarOnAnswer(meRoundResult.answerId, players.meProfile)
        showOpponentAvatarOnAnswer(
            opponentRoundResult.answerId,
            players.opponentPlayer.id,
            players.opponentProfile
        )
    }

    /**
     * true gives every button its unanswered look and false gives every button the answered look;
     * the enabled state is left unchanged.
     */
    fun showEnabledButtons(enabled: Boolean) {
        indexedAnswerViews.forEach { (answerView, _) ->
            if (enabled) {
                answerView.showNotAnswered()
            } else {
                answerView.showAnswered()
            }
        }
    }

    private fun setupAnswerButtons(answers: List<Answer>) {
        indexedAnswerViews.clear()
        val buttons = listOf(
            binding.roundAnswer1,
            binding.roundAnswer2,
            binding.roundAnswer3,
            binding.roundAnswer4
        )
        // Answers are taken by position: with fewer than four answers, answers[idx] throws
        // IndexOutOfBoundsException, and answers past the fourth are ignored.
        buttons.forEachIndexed { idx, button ->
            indexedAnswerViews.add(button to answers[idx])
        }
    }

    private fun bindAnswerClickListeners(onAnswerSelected: (String) -> Unit) {
        indexedAnswerViews.forEachIndexed { index, (button, answer) ->
            button.setAnswer(answer.text)
            button.setOnClickListener {
                onAnswerButtonClicked(onAnswerSelected, answer, this@AnswerOptionsView, button)
            }
            // The button's index, 0 to 3, is passed to the pop animation, so each button gets its
            // own animation.
            button.startAnimation(MatchAnimationsProvider.createPopAnimation(index))
        }
    }

    fun highlightAnswer(playerRoundResult: PlayerRoundResult) {
        val answeredOption = findButtonByAnswerId(indexedAnswerViews, playerRoundResult.answerId)
        // A null or unknown answerId leaves every button unchanged, and results other than CORRECT
        // and INCORRECT draw nothing.
        answeredOption?.let { answered ->
            when (playerRoundResult.result) {
                AnswerResult.CORRECT -> answered.showAnsweredCorrect()
                AnswerResult.INCORRECT -> answered.showAnsweredIncorrect()
                else -> {
                }
            }
        }
    }

    /**
     * Despite its name, the argument is matched against Answer ids, not positions.
     */
    fun highlightCorrectAnswer(correctAnswerIndex: String) {
        val correctAnswerButton = findButtonByAnswerId(indexedAnswerViews, correctAnswerIndex)
        correctAnswerButton?.showAnsweredCorrect()
    }

    private fun showCurrentUserAvatarOnAnswer(answerId: String?, profile: Profile?) {
        val answerButton = findButtonForProfile(profile, answerId)
        answerButton?.setLeftCurrentUserAvatar()
    }

    private fun showOpponentAvatarOnAnswer(answerId: String?, opponentId: String, profile: Profile) {
        val answerButton = findButtonForProfile(profile, answerId)
        answerButton?.setRightAvatar(opponentId, profile.facebookId, profile.userName, profile.photoUrl)
    }

    private fun findButtonByAnswerId(
        indexedAnswerViews: List<Pair<TriviaAnswerAvatarButton, Answer>>,
        answerId: String?
    ): TriviaAnswerAvatarButton? {
        return indexedAnswerViews.find { answerId == it.second.id }?.first
    }

    /**
     * A null profile shows no avatar at all, even when the answer id matches.
     */
    private fun findButtonForProfile(profile: Profile?, answerId: String?) =
        if (profile != null) {
            findButtonByAnswerId(
                indexedAnswerViews,
                answerId
            )
        } else {
            null
        }

    companion object {

        private fun onAnswerButtonClicked(
            onAnswerSelected: (String) -> Unit,
            answer: Answer,
            answerOptionsView: AnswerOptionsView,
            button: TriviaAnswerAvatarButton
        ) {
            // The id is reported before the buttons are locked, and only the clicked button gets
            // the answered look.
            onAnswerSelected(answer.id)
            answerOptionsView.enableAnswerButtons(false)
            button.showAnswered()
        }

        private fun forwardAnswerId(onAnswerSelected: (String) -> Unit, id: String) =
            onAnswerSelected(id)
    }
}
