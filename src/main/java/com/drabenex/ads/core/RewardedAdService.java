/*
 * Contract for a rewarded ad that is loaded for an AdSpace and then shown. Load outcomes,
 * dismissal and leaving the app are reported through RewardedLoadListener, and a failed show
 * through RewardedShowFailedListener. Placement and reward settings come from setPlacement and
 * setIncentivized.
 */
package com.drabenex.ads.core;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.adsinterface.IAdIncentivizedListener;
import com.drabenex.adsinterface.Segmentable;

public interface RewardedAdService extends Segmentable {
    /**
     * Callbacks given to load or loadChildDirected for the result and later life of the loaded ad.
     */
    interface RewardedLoadListener {
        void onSuccess();

        void onFailed();

        void onDismiss();

        void onLeaveApplication();
    }

    interface RewardedShowFailedListener {
        void onFailed();
    }

    void load(Activity activity, RewardedLoadListener rewardedLoadListener, AdSpace adSpace);

    void setEventListener(AdEventListener adEventListener);

    void loadChildDirected(Activity activity, RewardedLoadListener rewardedLoadListener, AdSpace adSpace);

    /**
     * rewardType may be null, as the annotation allows.
     */
    void show(RewardedShowFailedListener rewardedShowFailedListener, @Nullable String rewardType);

    void destroy();

    boolean isLoaded();

    boolean isPlacementAvailable(String place);

    void setPlacement(String place);

    /**
     * Pairs a reward amount with the listener for the incentivized result.
     */
    void setIncentivized(long rewardAmount, IAdIncentivizedListener incentivizedListener);
}
