/*
 * Tooltip dialog that shows a list of chest rewards. The constructor keeps the list, and
 * createView inflates the reward layout and binds that list into its RewardsTooltipView.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.view.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.widgets.alert.ToolTipDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChestTooltipDialog extends ToolTipDialog {

    private final List<Reward> reward;

    public ChestTooltipDialog(Context context, List<Reward> reward) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        this.reward = reward;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        // Inflated with no parent, and the view is returned to the ToolTipDialog base. The rewards
        // are bound each time createView runs, always from the same stored list.
        View view = layoutInflater.inflate(R.layout.dialog_chest_reward, null);
        ((RewardsTooltipView)view.findViewById(R.id.reward_tooltip)).bind(reward);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return view;
    }
}
