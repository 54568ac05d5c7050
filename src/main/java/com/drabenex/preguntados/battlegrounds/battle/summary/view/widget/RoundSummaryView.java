/*
 * Builds one round's summary page: the question text and up to four answer buttons. Each button is
 * coloured by outcome and marked with the avatars of the players who picked that answer. The
 * constructor does all the work, so the view reflects the RoundSummary as given and is not updated
 * later. The helper predicates compare an answer id with the correct, user and opponent ids from
 * the summary.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary.view.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestionAnswer;
import com.drabenex.preguntados.model.battlegrounds.summary.RoundSummary;
import com.drabenex.preguntados.pro.R;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.List;

public class RoundSummaryView extends LinearLayout {

    public RoundSummaryView(Context context, RoundSummary roundSummary, IUserPopulable loggedUserPopulable, IUserPopulable opponentPopulable) {
        super(context);
        populate(roundSummary, loggedUserPopulable, opponentPopulable);
    }

    private void populate(RoundSummary roundSummary, IUserPopulable loggedUserPopulable, IUserPopulable opponentPopulable) {
        View inflated = LayoutInflater.from(getContext()).inflate(R.layout.view_round_summary, this, true);

        QuestionView questionView = inflated.findViewById(R.id.question_view);
        questionView.setQuestion(getQuestionText2(roundSummary));

        // Answers map to buttons by position, so a question must have at most four answers. A
        // fifth would index past this array, and fewer answers leave the trailing buttons as
        // inflated.
        AnswerBattleSummaryView[] answerButtons = new AnswerBattleSummaryView[]{
                (AnswerBattleSummaryView) inflated.findViewById(R.id.answer_button_1),
                (AnswerBattleSummaryView) inflated.findViewById(R.id.answer_button_2),
                (AnswerBattleSummaryView) inflated.findViewById(R.id.answer_button_3),
                (AnswerBattleSummaryView) inflated.findViewById(R.id.answer_button_4),
        };

        List<BattleQuestionAnswer> answers2 = getAnswers2(roundSummary);

        for (int i = 0; i < answers2.size(); i++) {
            // Narrowed to int to match the answerId parameter the predicates take.
            int answerId = (int) answers2.get(i).getId();
            AnswerBattleSummaryView answerView = answerButtons[i];
            answerView.setAnswer(answers2.get(i).getText());
            answerView.setClickable(false);
            // Correct wins over wrong: if the correct answer is also a picked one, it turns green.
            // Example: correct 7, user 7, opponent 3 gives answer 7 green with the user avatar and
            // answer 3 red with the opponent avatar. Other answers keep the layout's default look.
            if (isCorrectAnswer(roundSummary, answerId)) {
                answerView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selector_button_green));
                answerView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else if (isWrongAnswer(roundSummary, answerId)) {
                answerView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selector_button_red));
                answerView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            // Checked apart from the colouring, so one button can carry both avatars when both
            // players picked the same answer.
            if (isOpponentAnswer(roundSummary, answerId)) {
                answerView.setAvatarRight(opponentPopulable);
            }
            if (isUserAnswer(roundSummary, answerId)) {
                answerView.setAvatarLeft(loggedUserPopulable);
            }
        }
    }

    /**
     * Both getters dereference getQuestion(), so a summary without a question fails here.
     */
    private List<BattleQuestionAnswer> getAnswers2(RoundSummary roundSummary) {
        return roundSummary.getQuestion().getAnswers();
    }

    private String getQuestionText2(RoundSummary roundSummary) {
        return roundSummary.getQuestion().getText();
    }

    // Picked by either player; only treated as wrong once the correct answer was ruled out
    private boolean isWrongAnswer(RoundSummary roundSummary, int answerId) {
        return isOpponentAnswer(roundSummary, answerId) || isUserAnswer(roundSummary, answerId);
    }

    private boolean isCorrectAnswer(RoundSummary roundSummary, int answerId) {
        return answerId == roundSummary.getCorrectAnswerId();
    }

    /**
     * When the user timed out there is no user answer id (null), so no answer gets the user's
     * avatar or turns red for the user.
     */
    private boolean isUserAnswer(RoundSummary roundSummary, int answerId) {
        Integer userAnswerId = roundSummary.getUserAnswerId();
        return userAnswerId != null && answerId == userAnswerId;
    }

    private boolean isOpponentAnswer(RoundSummary roundSummary, int answerId) {
        return answerId == roundSummary.getOpponentAnswerId();
    }
}
