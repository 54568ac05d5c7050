/*
 * Supplies the content of a tooltip dialog that shows a single tier reward: it inflates a layout
 * and binds the reward to the tooltip view inside it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.presentation.customviews.TierRewardToolTipView;
import com.drabenex.preguntados.widgets.alert.ToolTipDialog;

public final class ChestToolTipDialog extends ToolTipDialog {

  private final TierReward tierReward;

  public ChestToolTipDialog(Context context, TierReward tierReward) {
    super(context);
    this.tierReward = tierReward;
  }

  @Override
  public View createView(LayoutInflater layoutInflater) {
    // Inflated with no parent, so the root's layout_ attributes are not applied and the returned
    // root is not yet attached to anything.
    View contentView = layoutInflater.inflate(R.layout.dialog_ranking_chest_reward, null);

    TierRewardToolTipView view =
        contentView.findViewById(R.id.tier_reward_tool_tip);
    // Relies on the layout containing tier_reward_tool_tip; if it does not, view is null and bind
    // throws NullPointerException.
    view.bind(tierReward);
    return contentView;
  }
}
