/*
 * Implements the rewarded ad service as a no-op. Every load, show and setter call returns without
 * doing anything and without calling back any listener passed in, so a caller waiting on a load or
 * show callback gets none.
 */
package com.drabenex.preguntados.ads.rewarded;

import android.app.Activity;

import com.drabenex.ads.core.RewardedAdService;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.adsinterface.IAdIncentivizedListener;

import java.util.Map;

public class EmptyRewardedAdService implements RewardedAdService {

    @Override
    public void load(Activity context, RewardedLoadListener onLoadListener, AdSpace adSpace) {

    }

    @Override
    public void loadChildDirected(Activity context, RewardedLoadListener onLoadListener, AdSpace adSpace) {

    }

    @Override
    public void setIncentivized(long incentivizationTime, IAdIncentivizedListener incentivizedListener) {

    }

    @Override
    public void setSegmentProperties(Map<String, String> properties) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void show(RewardedShowFailedListener failedListener, String placementId) {

    }

    @Override
    public void setEventListener(AdEventListener adEventListener) {

    }

    @Override
    public void setPlacement(String placement) {

    }

    /**
     * Reports no ad ready, whatever was loaded before.
     */
    @Override
    public boolean isLoaded() {
        return false;
    }

    /**
     * No placement is ever reported available, for any placement name, null included.
     */
    @Override
    public boolean isPlacementAvailable(String placement) {
        return false;
    }
}
