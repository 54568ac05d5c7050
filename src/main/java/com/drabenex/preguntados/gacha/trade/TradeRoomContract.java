/*
 * Defines the two sides of the trade room screen: the view methods the presenter calls to show
 * prices, inventory, rewards, errors and the closed-stand timer, and the presenter methods the
 * view calls on lifecycle events and button presses.
 */
package com.drabenex.preguntados.gacha.trade;

public interface TradeRoomContract {
    interface View {

        void showReward(int reward);

        void showTradeStandInfo(int repeatedCardsPrice, int tradeReward);

        void showInventoryStatus(int trades, int duplicates);

        void showNotEnoughTradesError();

        void showNotEnoughDuplicateCardsError();

        void showClosedTradeStand(long timeToNextTrade);

        void showUnknownError();

        void openTradeStand(int repeatedCardsPrice, int tradeReward, int availableDiamonds);

        void updateAvailableDiamonds(int availableDiamonds);

        void showTimeToNextTrade(long timeToNextTrade);
    }

    interface Presenter {
        void onCreate();

        void onTradeButtonClicked();

        void rewardDismissed();

        void onResume();

        void onPause();

        void handleInfoPressed();

        void onDestroy();
    }
}
