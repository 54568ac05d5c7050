package com.drabenex.preguntados.ui.game.question.duel;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.SpinDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.ui.game.question.BaseDuelQuestionActivity;
import com.drabenex.preguntados.ui.game.question.QuestionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The duel question screen (written from DuelQuestionActivityFactory, its caller). The base class
 * plays the duel; this class builds the intent that the base reads in onCreate, shows the duel
 * spin's question (the main fragment), then its rate screen, and sends the answer with the vote.
 */
public class DuelQuestionActivity extends BaseDuelQuestionActivity {

    public static final String KEY_EXTRA_SPIN_TYPE = "spinType";

    public static Intent getIntent(Context context, GameDTO game, long coins, int extraShots, boolean hasFreePowerUp, SpinType type) {
        return new Intent(context, DuelQuestionActivity.class)
                .putExtra(KEY_EXTRA_GAME, game)
                .putExtra(KEY_EXTRA_COINS, coins)
                .putExtra(KEY_EXTRA_EXTRA_SHOTS, extraShots)
                .putExtra(KEY_EXTRA_HAS_FREE_POWER_UP, hasFreePowerUp)
                .putExtra(KEY_EXTRA_SPIN_TYPE, type);
    }

    private SpinType getSpinType() {
        return (SpinType) getIntent().getSerializableExtra(KEY_EXTRA_SPIN_TYPE);
    }

    private QuestionDTO getDuelQuestion() {
        SpinDTO spin = getSpinBySpinType(mGameDTO, getSpinType());
        return spin.getClassicQuestion();
    }

    @Override
    public Fragment createMainFragment() {
        return QuestionFragment.getNewFragment(mGameDTO.getId(), getSpinType(), getString(R.string.final_duel),
                R.color.challenge_header, getDuelQuestion(), new ArrayList<PowerUp>(), hasFreePowerUp,
                mGameDTO.getOpponentType());
    }

    /**
     * After the answer the rate screen of the question is shown; its vote sends the answer.
     */
    @Override
    public void onAnswer(QuestionDTO question, Integer answer, ArrayList<PowerUp> usedPowerUps, PowerUp usedFreePowerUp,
                         boolean isSecondChance, Optional<Integer> questionHeight, Optional<Integer> answersHeight,
                         Optional<Integer> powerUpsHeight) {
        if (!isFinishing()) {
            Fragment fragment = duelQuestionRateFragmentFactory.getNewFragment(mGameDTO.getId(), 0,
                    getString(R.string.final_duel), R.color.challenge_header, isSecondChance, question, answer,
                    usedPowerUps, usedFreePowerUp, false, mGameDTO.isRandomGame(), questionHeight, answersHeight,
                    powerUpsHeight);
            replaceContent(fragment, false, sQuestionVoteFragmentTag);
        }
    }

    @Override
    public boolean sendQuestionVote(QuestionDTO question, Integer answer, Vote vote, ArrayList<PowerUp> usedPowerUps) {
        AnswerDTO answerDTO = new AnswerDTO(question.getId(), question.getCategory(), answer, mGamePersistenceManager.getAnswerTime());
        answerDTO.setVote(vote);
        answerDTO.setPowerUps(usedPowerUps);
        List<AnswerDTO> answers = new ArrayList<>();
        answers.add(answerDTO);
        AnswerListDTO answerList = new AnswerListDTO();
        answerList.setType(getSpinType());
        answerList.setAnswers(answers);
        return sendAnswers(answerList);
    }

    /**
     * Media that fails to load is dropped: the question is shown again as a normal one.
     */
    @Override
    public void onFailedLoadingMedia() {
        QuestionDTO question = getDuelQuestion();
        question.setMediaType(QuestionType.NORMAL);
        showMainFragment();
    }

    /**
     * No action: the duel tracks no image load time.
     */
    @Override
    public void onImageLoaded(Long downloadDuration, Integer originalSize) {
    }

    /**
     * No action: the duel shows no wrong answer tutorial (as in the duel mode screen).
     */
    @Override
    public void onShowWrongAnswerTutorial() {
    }

    /**
     * No action: a duel offers no question swap (as in the duel mode screen).
     */
    @Override
    public void onPowerUpSwapQuestionUsed(ArrayList<PowerUp> usedPowerUps, long time, PowerUp selectedFreePowerUp) {
    }
}
