/*
 * Contract between the question-rating screen and its presenter. The view exposes loading,
 * extra-chance, coin-shop and mini-shop display, answer and vote sending, and the state of the
 * rewarded video ad. The presenter receives lifecycle events and game-persistence hooks, and is
 * told when a question is finished.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import com.drabenex.ads.core.space.domain.AdStatus;
import com.drabenex.preguntados.datasource.dto.AnswerDTO;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;

import java.util.List;

public interface QuestionRateContractV1 {

    interface View {

        void showLoading();

        void hideLoading();

        void showExtraChance();

        void showCoinShopIfMust();

        void showExtraChanceIfMust();

        void showExtraChanceQuestion();

        void loadExtraChance(QuestionDTO questionDTO);

        void sendAnswers(List<AnswerDTO> answers);

        AdStatus getVideoRewardStatus();

        void showImageQuestionFeedbackPopUp();

        /**
         * Gem points are passed in so the view can decide whether an extra chance is offered.
         */
        void verifyIsExtraChanceAvailable(int gemPoints);

        void showRightAnswerMinishop();

        void sendQuestionVote(Integer questionId, Vote vote);

        void trackExtraChanceAdButtonClicked();
    }

    /**
     * Lifecycle callbacks: onCreated supplies the question and its extra-chance data, and the
     * persistence manager is handed over on view destruction and on restore rather than kept by
     * the presenter.
     */
    interface Presenter {

        void onViewCreated();

        void onCreated(QuestionDTO questionDTO, ExtraChanceDTO extraChanceDTO);

        void onDestroyView(GamePersistenceManager gamePersistence);

        void onRestoreGame(GamePersistenceManager gamePersistenceManager);

        void onSavedGameCleared();

        void onExtraChanceReadyToBeShow();

        void onMustShowExtraChance();

        /**
         * Called when a question ends, with the chosen answer, the power-ups used and whether the
         * feedback pop-up is enabled.
         */
        void onQuestionFinished(AnswerDTO answerDTO, List<PowerUp> powerUps, boolean isFeedbackPopUpEnabled);
    }
}
