/*
 * Shows the tutorial screen for the step after the second card slot is claimed, with text saying
 * how long that slot's card takes before it can be claimed. onCreateView inflates the layout and
 * fetches the gacha manager. onViewCreated then uses the manager to read the second slot's boost
 * time, fills in the reward-time text and wires the continue button. A tap on continue is passed
 * on to the Callbacks held by the base fragment.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorialFragment;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaTutorialSecondSlotClaimedFragment extends HolesTutorialFragment<GachaTutorialSecondSlotClaimedFragment.Callbacks> {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it through getRewardTimeText.
     */
    protected GachaManager mGachaManager;
    private CustomFontTextView mRewardTime;

    public static GachaTutorialSecondSlotClaimedFragment getNewFragment() {
        return new GachaTutorialSecondSlotClaimedFragment();
    }

    private String getRewardTimeText() {
        // Index 1 is the second slot, so this assumes at least two slots. The boost time is in
        // seconds and is scaled to milliseconds: 7200 becomes 7,200,000.
        long timeToClaim = mGachaManager.getMyCards().get(1).getCard().getBoost().getTimeToClaim() * 1000L;
        String rewardTime;
        int days = TimeUtils.getDays(timeToClaim, false);
        // A whole day or more is shown as a count of days; anything shorter falls through to a
        // count of hours.
        if (days > 0) {
            rewardTime = getResources().getQuantityString(R.plurals.days, days, days);
        } else {
            // The quantity picks the plural form, and the same number is formatted into the text.
            int hours = TimeUtils.getHours(timeToClaim, true);
            rewardTime = getResources().getQuantityString(R.plurals.hours, hours, hours);
        }
        return rewardTime;
    }

    public void continueTutorial() {
        mCallbacks.onContinueTutorial();
    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_tutorial_second_slot_claimed_fragment, container, false);
        // Fetched here instead of in onViewCreated so that the manager is set before the reward
        // text is built.
        mGachaManager = GachaFactory.getGachaManager();
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRewardTime = view.findViewById(R.id.gacha_tutorial_dashboard_reward_time);
        // The days or hours phrase is inserted as the format argument of the tutorial string.
        mRewardTime.setText(getResources().getString(R.string.tutorial_gacha_new_03b, getRewardTimeText()));
        view.findViewById(R.id.gacha_tutorial_03_continue_button).setOnClickListener(view1 -> continueTutorial());
    }

    public interface Callbacks {

        void onContinueTutorial();

    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Returns callbacks whose continue action does nothing.
        return () -> {
        };
    }

}
