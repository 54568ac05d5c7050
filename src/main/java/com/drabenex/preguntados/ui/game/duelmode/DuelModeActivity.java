/*
 * Runs the question screens of a duel. The questions come from the GameDTO's duel list, and
 * progress (current question number, answer, power-ups, vote) lives in the inherited game status
 * manager. Each question is shown in a QuestionFragment. Answering saves the status, records
 * analytics and a correct-answer count, then shows a rating fragment. Sending the vote stores the
 * answer and either moves to the next question or finishes the game with the collected answers.
 * Back press asks before leaving, and accepting submits every question with answer -1. A media
 * failure or request code 10 rebuilds the current screen from the saved status.
 */
package com.drabenex.preguntados.ui.game.duelmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.analytics.amplitude.QuestionAnalytics;
import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.game.persistence.GameStatus;
import com.drabenex.preguntados.ui.game.question.BaseQuestionActivity;
import com.drabenex.preguntados.ui.game.question.QuestionFragment;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment.IDialogOnAcceptCancelListener;

import java.util.ArrayList;
import java.util.List;

public class DuelModeActivity extends BaseQuestionActivity implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Created in the constructor with this activity, so it exists before any lifecycle callback.
     */
    private QuestionAnalytics analytics;

    public DuelModeActivity() {
        analytics = new QuestionAnalytics(this);
    }

    public static Intent getIntent(Context context, GameDTO gameDTO) {
        Intent intent = new Intent(context, DuelModeActivity.class);
        intent.putExtra("mGameDTO", gameDTO);
        return intent;
    }

    @Override
    protected Fragment createQuestionFragment() {
        // The current question is picked by the status's question number, which must be a valid
        // index into the duel question list.
        QuestionDTO question = mGameDTO.getDuelQuestions().get(mGameStatusManager.getGameStatus().getCurrentQuestionNumber());
        // A question not yet answered is recorded as current in the status and shown for
        // answering. An answered one reopens at its rating screen with the saved answer and
        // power-ups, so it is never asked twice.
        if (!mGameStatusManager.getGameStatus().hasAnswered()) {
            mGameStatusManager.getGameStatus().setCurrentQuestion(question.getId(), question.getCategory());
            return QuestionFragment.getNewFragment(
                    mGameStatusManager.getGameStatus().getGameId(),
                    mGameDTO.getGameType(),
                    mGameDTO.getDuelQuestions().size(),
                    SpinType.DUEL,
                    getDuelTitle(),
                    mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource(),
                    question,
                    0,
                    mGameStatusManager.getGameStatus().getCurrentUsedPowerUps(),
                    mGameDTO.getOpponentType());
        } else {

            return questionRateFragmentFactory.getNewFragment(
                    mGameDTO.getId(),
                    mGameDTO.getGameType(),
                    mGameDTO.getDuelQuestions().size(),
                    getDuelTitle(),
                    mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource(),
                    false,
                    mGameDTO.getDuelQuestions().get(mGameStatusManager.getGameStatus().getCurrentQuestionNumber()),
                    mGameStatusManager.getGameStatus().getCurrentAnswer(),
                    mGameStatusManager.getGameStatus().getCurrentUsedPowerUps(),
                    null,
                    false,
                    mGameDTO.isRandomOpponent());
        }
    }

    @Override
    public void onBackPressed() {
        // While the extra-time fragment is on top, back only removes it. Otherwise a leave
        // confirmation is shown.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.getTag().equals("extra_time_fragment_tag")) {
            removeExtraTimeFragment(false);
        } else {
            Bundle args = new Bundle();
            // onAccept checks only for the presence of this key; the stored value is not read by
            // the code here.
            args.putInt("leave_duel_dialog", 0);
            AcceptCancelDialogFragment.newFragment(getString(R.string.attention), getString(R.string.leave_duel), getString(R.string.accept), getString(R.string.cancel), args).show(getSupportFragmentManager(), "leave_duel_dialog");
        }
    }

    @Override
    public void onAnswer(QuestionDTO question, Integer answerLetterId, ArrayList<PowerUp> powerUps, PowerUp lastPowerUpUsed, boolean useSpin) {
        // The chosen answer and power-ups are stored in the game status, the question state is
        // cleared and the status saved before analytics or any screen change.
        mGameStatusManager.getGameStatus().setCurrentAnswer(answerLetterId);
        mGameStatusManager.getGameStatus().setCurrentPowerUpUsed(powerUps);
        mGameStatusManager.clearQuestionState();
        mGameStatusManager.saveGameStatus();

        // Correctness is the comparison of the chosen letter with the question's correct answer,
        // and the same test decides the count update below.
        analytics.trackQuestionAnswer(mGameDTO.getId(), question.getCorrectAnswer() == answerLetterId, mGameDTO.getGameType(), question.getCategory(), false);

        // The count is read, increased by one and persisted at once; for example, a stored count
        // of 2 becomes 3 after a correct answer.
        if (question.getCorrectAnswer() == answerLetterId)
            mGameStatusManager.persistCorrectAnswersCount(mGameStatusManager.getCorrectAnswersCount() + 1);

        // Skipped while the activity is finishing, so no fragment is swapped into a closing
        // screen. The answer was already saved above, so nothing is lost.
        if (!isFinishing()) {
            Fragment newVoteFragment = questionRateFragmentFactory.getNewFragment(mGameDTO.getId(),
                    GameType.DUEL_GAME,
                    mGameDTO.getDuelQuestions().size(),
                    getDuelTitle(),
                    mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource(),
                    false,
                    question,
                    answerLetterId,
                    powerUps,
                    null, false, mGameDTO.isRandomOpponent());
            replaceContent(newVoteFragment, false, "question_vote_fragment_tag");
        }
    }

    @Override
    public boolean sendQuestionVote(QuestionDTO question, Integer answerLetterId, Vote vote, ArrayList<PowerUp> powerUps) {
        GameStatus gameStatus = mGameStatusManager.getGameStatus();

        // The status may be missing here. It is then initialized from mGameDTO so the vote can
        // still be recorded.
        if (gameStatus == null) {
            mGameStatusManager.initializeStatus(mGameDTO);
            gameStatus = mGameStatusManager.getGameStatus();
        }
        // The vote is set and the answer stored before the question number advances, so both apply
        // to the question just rated.
        gameStatus.setCurrentVote(vote);
        gameStatus.storeCurrentAnswer();

        // With questions left, the number advances, the next question is marked current and the
        // status is saved before its fragment is shown. Both branches return true.
        if (gameStatus.hasMoreQuestions()) {
            gameStatus.setNextQuestionNumber();
            QuestionDTO nextQuestion = mGameDTO.getDuelQuestions().get(gameStatus.getCurrentQuestionNumber());
            gameStatus.setCurrentQuestion(nextQuestion.getId(), nextQuestion.getCategory());
            mGameStatusManager.saveGameStatus();
            Fragment fragment = QuestionFragment.getNewFragment(gameStatus.getGameId(),
                    GameType.DUEL_GAME,
                    mGameDTO.getDuelQuestions().size(),
                    SpinType.DUEL,
                    getDuelTitle(),
                    mCategoryMapper.getByCategory(nextQuestion.getCategory()).getHeaderColorResource(),
                    nextQuestion,
                    0,
                    gameStatus.getCurrentUsedPowerUps(),
                    mGameDTO.getOpponentType());
            replaceContent(fragment, false, "actual_question_fragment_tag");
            return true;
        } else {
            // On the last question the status is saved first, then the game is finished with the
            // answer list collected in the status.
            mGameStatusManager.saveGameStatus();
            finishGame(gameStatus.getAnswerListDTO());
            return true;
        }
    }

    @Override
    public void onFailedLoadingMedia() {
        // The current question's media type is downgraded to NORMAL on the shared DTO, so the
        // rebuilt screen shows it without media.
        QuestionDTO question = mGameDTO.getDuelQuestions().get(mGameStatusManager.getGameStatus().getCurrentQuestionNumber());
        question.setMediaType(QuestionType.NORMAL);
        Fragment fragment = createQuestionFragment();
        // createQuestionFragment may return either a question or a rating fragment, so the tag
        // follows the type actually returned.
        replaceContent(fragment, false, fragment instanceof QuestionFragment ? "actual_question_fragment_tag" : "question_vote_fragment_tag");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 10, the rating fragment for the current question is shown with the
        // saved answer and power-ups, whatever the result code. All other codes go to the base
        // class.
        if (requestCode == 10) {
            QuestionDTO question = mGameDTO.getDuelQuestions().get(mGameStatusManager.getGameStatus().getCurrentQuestionNumber());
            Fragment newVoteFragment = questionRateFragmentFactory.getNewFragment(
                    mGameDTO.getId(),
                    GameType.DUEL_GAME,
                    mGameDTO.getDuelQuestions().size(),
                    getDuelTitle(),
                    mCategoryMapper.getByCategory(question.getCategory()).getHeaderColorResource(),
                    false,
                    question,
                    mGameStatusManager.getGameStatus().getCurrentAnswer(),
                    mGameStatusManager.getGameStatus().getCurrentUsedPowerUps(),
                    null,
                    false, mGameDTO.isRandomOpponent());
            replaceContent(newVoteFragment, false, "question_vote_fragment_tag");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAccept(Bundle args) {
        // Only the leave-duel dialog is acted on, recognized by its args key. It builds one
        // AnswerDTO per duel question, with the question's id and category and answer -1, and
        // finishes the game with them.
        if (args != null && args.containsKey("leave_duel_dialog")) {
            AnswerListDTO answerListDTO = new AnswerListDTO();
            List<AnswerDTO> answers = new ArrayList<>();
            for (QuestionDTO question : mGameDTO.getDuelQuestions()) {
                AnswerDTO answer = new AnswerDTO();
                answer.setId(question.getId());
                answer.setCategory(question.getCategory());
                answer.setAnswer(-1);
                answers.add(answer);
            }
            answerListDTO.setAnswers(answers);
            // The finish time is question time × question count × 1000; for example, a question
            // time of 30 with 6 questions gives 180000.
            answerListDTO.setFinishTime((long) (mPreguntadosDataSource.getAppConfig().getQuestionTime() * mGameDTO.getDuelQuestions().size() * 1000));
            finishGame(answerListDTO);
        }
    }

    /**
     * Cancelling the leave dialog does nothing, so the duel simply continues.
     */
    @Override
    public void onCancel(Bundle args) {

    }

    /**
     * The second-chance, swap-question and wrong-answer-tutorial callbacks have no effect in this
     * activity.
     */
    @Override
    public void onSecondChance(AnswerDTO answer) {

    }

    @Override
    public void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> powerUpUsed, long gameId, PowerUp powerUp) {

    }

    @Override
    public void onShowWrongAnswerTutorial() {
    }

    /**
     * Random games use the localized random-challenge string as the title, others the game's own
     * name.
     */
    private String getDuelTitle() {
        return mGameDTO.isRandomGame() ? getString(R.string.random_challenge) : mGameDTO.getName();
    }
}
