/*
 * Analytics events for the ladder screen, covering clicks, plays, shown game plays and milestone
 * rewards; LadderActivity gets an implementation from LadderModule and calls trackClickButton only
 * on a fresh start.
 */
package com.drabenex.preguntados.ladder.core.analytics;

import com.drabenex.preguntados.ladder.core.domain.model.Reward;
import com.drabenex.preguntados.ladder.presentation.features.FeatureViewModel;

import java.util.List;

public interface LadderAnalytics {
    void trackClickButton();

    void trackClickInfoPopup();

    void trackClickPlay(String feature);

    void trackCollectMilestoneReward(List<Reward> rewards);

    void trackShowGamePlays(List<? extends FeatureViewModel> features);

    void trackShowMilestoneReward(long value, int index);
}
