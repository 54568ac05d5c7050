/*
 * Builds a LinearLayout from the reward item layout and shows one Reward as an icon and an amount.
 * setReward writes the amount as "x" followed by its decimal value, then maps the reward type's
 * enum name through RewardResource to that resource's event icon drawable. A type name with no
 * matching resource gets the UNKNOWN icon.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.collect.event.reward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public class RewardItemView extends LinearLayout {

    public RewardItemView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateView(context);
    }

    /**
     * Although declared after the constructor, these initializers run before its body. The lazy
     * bindings therefore exist when inflateView runs, and each one looks up its view only on first
     * use.
     */
    private final Lazy icon$delegate = UIBindingsKt.bind(this, R.id.topics_reward_icon);
    private final Lazy amountText$delegate = UIBindingsKt.bind(this, R.id.topics_reward_amount);

    private final Drawable getEventIconDrawable(RewardResource reward) {
        return AppCompatResources.getDrawable(getContext(), reward.getEventIcon());
    }

    private final ImageView getIcon() {
        return (ImageView) icon$delegate.getValue();
    }

    private final TextView getAmountText() {
        return (TextView) amountText$delegate.getValue();
    }

    public void inflateView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_single_mode_topics_event_reward_item, this);
    }

    private final void setAmount(int amount) {
        TextView amountText = getAmountText();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The amount is turned into a String and inserted after "x". For example, 25 becomes "x25"
        // and -3 becomes "x-3".
        String format = String.format("x%s", Arrays.copyOf(new Object[]{String.valueOf(amount)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        amountText.setText(format);
    }

    private final void setIcon(Reward.Type rewardType) {
        ImageView icon = getIcon();
        // The lookup goes by the enum constant's name, so a Reward.Type named COINS resolves to
        // RewardResource.COINS.
        icon.setImageDrawable(getEventIconDrawable(RewardResource.Companion.getResourceByName(rewardType.name())));
    }

    public final void setReward(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        setAmount(reward.getAmount());
        setIcon(reward.getType());
    }
}
