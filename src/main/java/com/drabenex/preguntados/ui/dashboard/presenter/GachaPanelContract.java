/*
 * Splits the dashboard gacha panel into a passive View and a Presenter. The presenter receives its
 * view in onViewCreated and then drives loading, click blocking, slot and inventory refreshes, and
 * the three states of the collect-with-video control. Lifecycle calls such as onStop and
 * onDestroyView come in from the host.
 */
package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;

import java.util.List;

public interface GachaPanelContract {

	interface View {

		void disableClicks();

		void enableClicks();

		void hideLoading();

		void refreshSlots(List<GachaCardSlotDTO> gachaCardSlotDTOS);

		void blockOneRefresh();

		void showLoading();

		void launchCollectWithVideoAnimation(List<Reward> itemRewards);

		void refreshInventory();

		void onStop();

		void disableCollectWithVideo();

		void hideCollectWithVideo();

		void enableCollectWithVideoIfAvailable();
	}

	interface Presenter {

		void disableClicks();

		void enableClicks();

		void onDestroyView();

		void onStop();

		void onGachaCollectWithVideo();

        void onViewCreated(View view);

        void refresh();

		void collectAllGachaBoosts();

        void onPopulateGachaPanel(DashboardCountDownTimer countDownTimer);
    }

}
