package com.drabenex.preguntados.ui.game.question.rate;

public interface QuestionRateContract
{

    /**
     * The presenter calls the IfMust methods unconditionally, so the view decides whether anything
     * is shown.
     */
    interface View
    {

        void showExtraChance();

        void showCoinShop();

        void showRightAnswerMiniShop();

        void showCoinShopIfMust();

        void showSecondChanceIfMust();

        void dismissSecondChanceDialog();

        void showLoading();

        void hideLoading();

        void showSecondChanceQuestion();

        void trackSecondChanceAdButtonClicked();

        void trackSecondChanceShow();
    }

    interface Presenter
    {

        void onViewCreated();

        void onDestroyView();

        void onMustShowExtraChance();
    }
}
