/*
 * Shows a mission that can be started: the constructor inflates its layout into itself, then
 * setupView fills the reward icon and an "x" amount label from the mission's Reward. The hosting
 * code supplies the start action through bindStartButtonListener, and toggles the button's enabled
 * state and badge through separate calls. Child views are reached through Lazy bindings, so the
 * getters are only read after the constructor has inflated the layout.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.domain.Reward;
import com.drabenex.preguntados.triviathon.missions.presentation.view.RewardResource;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextView;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

public final class AvailableMissionView extends ConstraintLayout {
    /**
     * Each Lazy resolves on its first getValue, and the getters below cast that value to a widget
     * type, so a different widget under that id makes the cast throw ClassCastException.
     */
    private final Lazy rewardImage = UIBindingsKt.bind(this, R.id.triviathon_mission_available_reward_image);
    private final Lazy rewardAmountText = UIBindingsKt.bind(this, R.id.triviathon_mission_available_reward_amount);
    private final Lazy startButton = UIBindingsKt.bind(this, R.id.triviathon_start_button);

    /**
     * Read at click time rather than captured by the listener, so a click always runs the most
     * recently bound action; starts as the shared no-op instance.
     */
    private Function0<Unit> onStartMissionClicked = EmptyStartAction.INSTANCE;

    public AvailableMissionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateLayout(context);
        // Lets child views draw outside this layout's bounds instead of being clipped at its
        // edges.
        setClipChildren(false);
    }

    private final StyleGuideTextView getRewardAmountText() {
        return (StyleGuideTextView) this.rewardAmountText.getValue();
    }

    private final ImageView getRewardImage() {
        return (ImageView) this.rewardImage.getValue();
    }

    private final StyleGuideTextButton getStartButton() {
        return (StyleGuideTextButton) this.startButton.getValue();
    }

    private final void inflateLayout(Context context) {
        ViewGroup.inflate(context, R.layout.sin_view_mission_available, this);
    }

    /**
     * Stores the action before installing the click listener; each call replaces both, and a null
     * listener leaves clicks doing nothing because of the null check.
     */
    public final void bindStartButtonListener(Function0<Unit> listener) {
        this.onStartMissionClicked = listener;
        getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> action = AvailableMissionView.this.onStartMissionClicked;
                if (action != null) {
                    action.invoke();
                }
            }
        });
    }

    public final void setBadgeVisible(boolean visible) {
        if (visible) {
            getStartButton().showBadge(1);
        } else {
            getStartButton().hideBadge();
        }
    }

    public final void setStartButtonIsEnabled(boolean enabled) {
        getStartButton().setEnabled(enabled);
    }

    public final void setupView(Mission mission) {
        Reward reward = mission.getReward();
        // Looks up the icon by the reward type's enum name; when no RewardResource matches, null
        // comes back and the image keeps whatever drawable it already had.
        RewardResource resourceByName = RewardResource.Companion.getResourceByName(reward.getType().name());
        if (resourceByName != null) {
            getRewardImage().setImageDrawable(ContextCompat.getDrawable(getContext(), resourceByName.getIcon()));
        }
        TextView rewardAmountText = getRewardAmountText();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Prefixes the amount with x, so an amount of 5 gives "x5".
        String text = String.format("x%s", Arrays.copyOf(new Object[]{String.valueOf(reward.getAmount())}, 1));
        rewardAmountText.setText(text);
    }

    // Bits of mask mark the arguments that take their default value.
    public AvailableMissionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultMarker) {
        // Example: mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr 0; mask
        // 4 keeps the given attributeSet and only defaults defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AvailableMissionView(Context context) {
        // Mask 6 defaults both the attribute set and the style attribute.
        this(context, null, 0, 6, null);
    }

    public AvailableMissionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
