/*
 * Stub RewardedAdService that never loads or shows anything: load, show and every setter are
 * empty, and both availability checks report false.
 */
package com.drabenex.ads.videoreward;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.drabenex.ads.core.RewardedAdService;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.adsinterface.IAdIncentivizedListener;

import java.util.Map;

public class EmptyRewardedAdService implements RewardedAdService {

    /**
     * The load listener is never called, so a caller waiting for onSuccess or onFailed gets no
     * callback.
     */
    @Override
    public void load(Activity activity, RewardedLoadListener loadListener, AdSpace space) {

    }

    @Override
    public boolean isPlacementAvailable(String placement) {
        // False for every placement, including null.
        return false;
    }

    @Override
    public void setIncentivized(long rewardCallbackListener, IAdIncentivizedListener incentivizedListener) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void setSegmentProperties(Map<String, String> segmentProperties) {
        //Stub
    }

    @Override
    public void setEventListener(AdEventListener eventListener) {

    }

    @Override
    public void loadChildDirected(Activity activity, RewardedLoadListener loadListener, AdSpace space) {
        //Stub
    }

    @Override
    public void setPlacement(String placement) {
        //Stub
    }

    /**
     * The show-failed listener is not notified either, so callers get no signal that nothing was
     * shown.
     */
    @Override
    public void show(RewardedShowFailedListener showFailedListener, @Nullable String placement) {
        //Stub
    }
}
