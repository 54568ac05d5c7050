/*
 * A no-op banner ads manager: every method ignores its arguments and does nothing, so callers can
 * start, configure, stop and destroy it without this class showing a banner or notifying a
 * listener.
 */
package com.drabenex.preguntados.ui.game.question;

import android.content.Context;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;
import com.drabenex.adsinterface.IAdsBannerManager;

import java.util.Map;

public final class EmptyAdsBannerManager implements IAdsBannerManager {

    /**
     * The listener is not stored, so it never receives events from this manager.
     */
    @Override
    public void setEventListener(AdEventListener eventListener) {

    }

    @Override
    public void start(Context applicationContext, AdSpace adSpace) {

    }

    @Override
    public void startChildDirected(Context applicationContext, AdSpace adSpace) {

    }

    @Override
    public void setPlacement(String placement) {

    }

    @Override
    public void setSegmentProperties(Map<String, String> segmentProperties) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }
}
