/*
 * Callback for a tap on a ranking row's chest, receiving the tapped view and that row's tier
 * reward.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder;

import android.view.View;

import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;

public interface OnChestClicked {

    public void onClick(View view, TierReward tierReward);
}
