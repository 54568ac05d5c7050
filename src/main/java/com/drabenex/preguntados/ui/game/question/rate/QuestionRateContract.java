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

        /**
         * Nothing calls it and the rate views open the coins shop through showCoinShopIfMust, so
         * it does nothing unless a view overrides it.
         */
        default void showCoinShop() {
        }

        void showRightAnswerMinishop();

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
