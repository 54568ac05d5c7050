/*
 * An Android View that also satisfies InterstitialAdService without doing anything: every load,
 * show and setter is empty and isLoaded always reports false. It can therefore stand wherever an
 * interstitial service or view is expected.
 */
package com.drabenex.adsinterface.dummy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.event.listener.AdEventListener;

import java.util.Map;

public class AdDummyInterstitialView extends View implements InterstitialAdService {

    public AdDummyInterstitialView(Context context) {
        super(context);
    }

    /**
     * This two-argument form lets the view be inflated from an XML layout.
     */
    public AdDummyInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadChildDirected(Activity activity, IInterstitialLoadListener loadListener, AdSpace space) {

    }

    @Override
    public void setPlacement(String placement) {

    }

    /**
     * Neither listener is ever called and showOnLoad has no effect, so nothing is ever displayed.
     */
    @Override
    public void load(Activity activity, IInterstitialLoadListener listener, AdSpace space, boolean showOnLoad) {

    }

    @Override
    public void show(IInterstitialShowListener listener) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isLoaded() {
        // Stays false because load never keeps an ad.
        return false;
    }

    @Override
    public void setSegmentProperties(Map<String, String> segmentProperties) {
        //Stub
    }

    @Override
    public void setEventListener(AdEventListener eventListener) {

    }

}
