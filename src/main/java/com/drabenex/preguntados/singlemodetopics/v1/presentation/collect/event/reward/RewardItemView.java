/*
 * Renders one reward as an icon plus an amount label. The constructor inflates the item layout.
 * setReward then writes the amount as an "x"-prefixed number and picks the event icon by matching
 * the reward's type string against RewardResource, so unmatched types get the UNKNOWN drawable
 * instead of failing.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.event.reward;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;

import java.util.Arrays;
import java.util.HashMap;

public class RewardItemView extends LinearLayout {
    private HashMap _$_findViewCache;
    /**
     * Both views are looked up once, on first use, inside the layout inflated by the constructor.
     */
    private final Lazy iconBinding = UIBindingsKt.bind(this, R.id.topics_reward_icon);
    private final Lazy amountTextBinding = UIBindingsKt.bind(this, R.id.topics_reward_amount);

    public RewardItemView(Context context) {
        super(context);
        inflateView(context);
    }

    private final ImageView getIcon() {
        return (ImageView) this.iconBinding.getValue();
    }

    private final TextView getAmountText() {
        return (TextView) this.amountTextBinding.getValue();
    }

    /**
     * Matching ignores case, and a name that matches no constant yields UNKNOWN rather than null.
     */
    private final RewardResource findResource(String type) {
        return RewardResource.Companion.getResourceByName(type);
    }

    private final Drawable loadEventIcon(RewardResource rewardResource) {
        return AppCompatResources.getDrawable(getContext(), rewardResource.getEventIcon());
    }

    private final void setAmount(int amount) {
        TextView amountText = getAmountText();
        // For amount 5 this yields "x5"; a negative amount keeps its sign, so -3 gives "x-3".
        String format = String.format("x%s", Arrays.copyOf(new Object[]{String.valueOf(amount)}, 1));
        amountText.setText(format);
    }

    private final void setIcon(String type) {
        // Resolves the type name to a resource, then turns that resource's event icon id into a
        // drawable.
        getIcon().setImageDrawable(loadEventIcon(findResource(type)));
    }

    public void inflateView(Context context) {
        View.inflate(context, R.layout.view_single_mode_topics_event_reward_item, this);
    }

    /**
     * Needs the layout inflated by the constructor; each call overwrites the previous amount and
     * icon.
     */
    public final void setReward(Reward reward) {
        setAmount(reward.getAmount());
        setIcon(reward.getType());
    }

    /**
     * Caches lookups by id; a null result counts as a miss, so it is looked up again on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
