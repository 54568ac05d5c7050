/*
 * Splits the gacha panel screen into a presenter and a view. The presenter receives its view in
 * onViewCreated and lifecycle calls up to onDestroyView. The view redraws slots and inventory,
 * toggles loading and clicks, and offers, animates or hides collecting with a video.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;

import java.util.List;

public interface GachaPanelContract {

    interface View {

        void refreshInventory();

        void refreshSlots(List<GachaCardSlotDTO> gachaCards);

        void showLoading();

        void hideLoading();

        void disableClicks();

        void enableClicks();

        void onStop();

        void enableCollectWithVideoIfAvailable();

        void disableCollectWithVideo();

        void launchCollectWithVideoAnimation(List<Reward> rewards);

        void blockOneRefresh();

        void hideCollectWithVideo();
    }

    interface Presenter {

        void collectAllGachaBoosts();

        void disableClicks();

        void enableClicks();

        void onPopulateGachaPanel(CountdownTimer countdownTimer);

        void onGachaCollectWithVideo();

        void onViewCreated(View view);

        void refresh();

        void onStop();

        void onDestroyView();
    }
}
