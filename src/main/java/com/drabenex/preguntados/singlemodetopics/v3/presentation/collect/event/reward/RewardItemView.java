/*
 * Single reward cell that inflates its layout, then shows a reward's amount as text and an icon
 * chosen from RewardResource by the reward type's name. View lookups are lazy and resolve after
 * the constructor has inflated the layout.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.event.reward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;

public class RewardItemView extends LinearLayout {

    private final Lazy iconDelegate;
    private final Lazy amountTextDelegate;

    private final ImageView getIcon() {
        return (ImageView) this.iconDelegate.getValue();
    }

    private final TextView getAmountText() {
        return (TextView) this.amountTextDelegate.getValue();
    }

    private final void setAmount(int amount) {
        TextView amountText = this.getAmountText();
        // An amount of 5 becomes the text "x5".
        String text = String.format("x%s", String.valueOf(amount));
        amountText.setText(text);
    }

    private final Drawable resolveIconDrawable(RewardResource resource) {
        return AppCompatResources.getDrawable(this.getContext(), resource.getEventIcon());
    }

    private final void setIcon(Reward.Type type) {
        // The type's enum constant name is matched against RewardResource names, so a type with no
        // matching resource shows the UNKNOWN icon.
        this.getIcon().setImageDrawable(this.resolveIconDrawable(RewardResource.Companion.getResourceByName(type.name())));
    }

    public final void setReward(Reward reward) {
        this.setAmount(reward.getAmount());
        this.setIcon(reward.getType());
    }

    public void inflateView(Context context) {
        View.inflate(context, R.layout.view_single_mode_topics_event_reward_item, this);
    }

    public RewardItemView(Context context) {
        super(context);
        // Bindings are created before inflation; they resolve only when first read, by which time
        // the children exist.
        this.iconDelegate = UIBindingsKt.bind(this, R.id.topics_reward_icon);
        this.amountTextDelegate = UIBindingsKt.bind(this, R.id.topics_reward_amount);
        this.inflateView(context);
    }

}
