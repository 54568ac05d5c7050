/*
 * Shows a finished mission whose reward is waiting to be collected: setupView fills the subtitle
 * from MissionResourceProvider plus the reward icon and "x" amount. The collect button's action,
 * enabled state and badge are driven from outside through bindCollectButtonListener,
 * setCollectButtonIsEnabled and setBadgeVisible. Child views come from Lazy bindings that resolve
 * on first access, after the constructor has inflated the layout.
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
import com.drabenex.preguntados.triviathon.missions.presentation.MissionResourceProvider;
import com.drabenex.preguntados.triviathon.missions.presentation.view.RewardResource;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextView;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

public final class PendingCollectMissionView extends ConstraintLayout {
    private final Lazy rewardImage = UIBindingsKt.bind(this, R.id.triviathon_mission_pending_collect_reward_image);
    private final Lazy rewardAmountText = UIBindingsKt.bind(this, R.id.triviathon_mission_pending_collect_reward_amount);
    private final Lazy collectButton = UIBindingsKt.bind(this, R.id.triviathon_collect_button);
    private final Lazy missionSubtitle = UIBindingsKt.bind(this, R.id.triviathon_mission_pending_collect_subtitle);

    /**
     * Read inside the click listener at click time, so the latest bound action runs; starts as the
     * shared no-op.
     */
    private Function0<Unit> onCollectButtonClicked = EmptyCollectAction.INSTANCE;
    private MissionResourceProvider missionResourceProvider;

    public PendingCollectMissionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateLayout(context);
        // Built after inflation; setupView relies on it for the subtitle text.
        this.missionResourceProvider = new MissionResourceProvider(context);
        // Allows child views to draw past this layout's edges.
        setClipChildren(false);
    }

    private final StyleGuideTextButton getCollectButton() {
        return (StyleGuideTextButton) this.collectButton.getValue();
    }

    private final CustomFontTextView getMissionSubtitle() {
        return (CustomFontTextView) this.missionSubtitle.getValue();
    }

    private final StyleGuideTextView getRewardAmountText() {
        return (StyleGuideTextView) this.rewardAmountText.getValue();
    }

    private final ImageView getRewardImage() {
        return (ImageView) this.rewardImage.getValue();
    }

    private final void inflateLayout(Context context) {
        ViewGroup.inflate(context, R.layout.sin_view_mission_pending_collect, this);
    }

    private final void setReward(Reward reward) {
        // Null when no RewardResource matches the type name; the image then keeps its existing
        // drawable.
        RewardResource resourceByName = RewardResource.Companion.getResourceByName(reward.getType().name());
        if (resourceByName != null) {
            getRewardImage().setImageDrawable(ContextCompat.getDrawable(getContext(), resourceByName.getIcon()));
        }
        TextView rewardAmountText = getRewardAmountText();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // An amount of 3 shows as "x3".
        String text = String.format("x%s", Arrays.copyOf(new Object[]{String.valueOf(reward.getAmount())}, 1));
        rewardAmountText.setText(text);
    }

    public final void bindCollectButtonListener(Function0<Unit> listener) {
        // Assigning the field first means the new listener sees the new action; a null listener is
        // tolerated by the null check and makes clicks do nothing.
        this.onCollectButtonClicked = listener;
        getCollectButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> action = PendingCollectMissionView.this.onCollectButtonClicked;
                if (action != null) {
                    action.invoke();
                }
            }
        });
    }

    public final void setBadgeVisible(boolean visible) {
        if (visible) {
            getCollectButton().showBadge(1);
        } else {
            getCollectButton().hideBadge();
        }
    }

    public final void setCollectButtonIsEnabled(boolean enabled) {
        // Only toggles enabled; the bound action stays in place and a disabled button does not
        // deliver clicks to it.
        getCollectButton().setEnabled(enabled);
    }

    public final void setupView(Mission mission) {
        getMissionSubtitle().setText(this.missionResourceProvider.getMissionSubtitle(mission));
        // Unlike the in-progress card, no progress bar or countdown is set here.
        setReward(mission.getReward());
    }

    // Bits of mask mark the arguments that take their default value.
    public PendingCollectMissionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultMarker) {
        // Mask 6 nulls attributeSet and zeroes defStyleAttr; mask 4 keeps attributeSet and zeroes
        // only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PendingCollectMissionView(Context context) {
        this(context, null, 0, 6, null);
    }

    public PendingCollectMissionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
