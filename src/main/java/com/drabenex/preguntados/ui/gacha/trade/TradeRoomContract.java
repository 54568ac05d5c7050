/*
 * Pairs the trade room's presenter, which receives lifecycle events and taps, with the view it
 * drives; TradeRoomPresenter and TradeRoomFragment implement the two sides.
 */
package com.drabenex.preguntados.ui.gacha.trade;

public interface TradeRoomContract {

    interface Presenter {

        void handleInfoPressed();

        void onCreate();

        void onDestroy();

        void onPause();

        void onResume();

        void onTradeButtonClicked();

        void rewardDismissed();

    }

    /**
     * The times passed to the closed-stand methods are whole seconds, which is how the presenter
     * counts them.
     */
    interface View {

        void openTradeStand(int repeatedCardsPrice, int rewardAmount, int remainingTrades);

        void showClosedTradeStand(long remainingTime);

        void showInventoryStatus(int gems, int repeatedCards);

        void showNotEnoughDuplicateCardsError();

        void showNotEnoughTradesError();

        void showReward(int rewardAmount);

        void showTimeToNextTrade(long remainingReactivationTime);

        void showTradeStandInfo(int repeatedCardsPrice, int rewardAmount);

        void showUnknownError();

        void updateAvailableDiamonds(int availableDiamonds);
    }
}
