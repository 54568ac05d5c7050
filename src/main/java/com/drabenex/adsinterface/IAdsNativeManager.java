/*
 * Declares a native ad manager contract: load an ad by name with a load/remove callback, derive a
 * list adapter from an existing adapter using interval and max-ads values, set an event listener,
 * and release resources.
 */
package com.drabenex.adsinterface;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.drabenex.ads.core.event.listener.AdEventListener;

public interface IAdsNativeManager {

    void loadAd(String nativeAdName, INativeLoadListener adLoadListener);

    BaseAdapter getNativeAdListAdapter(Activity context, BaseAdapter list, int interval, int maxAds);

    void destroy();

    void setEventListener(AdEventListener listener);

    interface INativeLoadListener {
        void onAdLoded();

        void onAdRemoved();
    }

}
