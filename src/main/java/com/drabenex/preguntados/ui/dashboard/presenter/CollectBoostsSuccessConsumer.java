/*
 * Success handler for the gacha panel's collect. It splits each collected boost into its slot and
 * its reward. The attached view, if any, is updated with these. The whole list then goes to the
 * presenter for prize tracking.
 */
package com.drabenex.preguntados.ui.dashboard.presenter;

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.core.service.account.Reward;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected boosts: the view shows the rewards' animation, the refreshed slots and inventory, and clicks come back;
 * the prizes are tracked, also with no view.
 */
final class CollectBoostsSuccessConsumer implements Consumer<List<CollectedCardBoost>> {
    final GachaPanelPresenter presenter;

    CollectBoostsSuccessConsumer(GachaPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<CollectedCardBoost> collectedCardBoosts) {
        // Both lists keep the input order, so the i-th slot and the i-th reward come from the same
        // boost.
        List<GachaCardSlotDTO> slots = new ArrayList<>();
        List<Reward> rewards = new ArrayList<>();
        for (CollectedCardBoost boost : collectedCardBoosts) {
            slots.add(boost.getSlot());
            rewards.add(boost.getReward());
        }
        // The view is read once. Null means no view is attached, and then only the UI steps are
        // skipped.
        GachaPanelContract.View view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.launchCollectWithVideoAnimation(rewards);
            view.refreshSlots(slots);
            view.refreshInventory();
            view.enableClicks();
            // Collect with video is turned off after a collect. CountDownTimerConsumer turns it
            // back on when a slot's countdown finishes and a video is available.
            view.disableCollectWithVideo();
        }
        // Tracking gets the full list, including boosts without a reward.
        presenter.trackGachaPrizeEvents(collectedCardBoosts);
    }
}
