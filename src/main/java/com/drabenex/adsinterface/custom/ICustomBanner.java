/*
 * Callbacks for a banner: an ad view was received, receiving failed, or a click occurred.
 */
package com.drabenex.adsinterface.custom;

import android.view.View;

public interface ICustomBanner {
    public void onReceivedAd(View view);

    public void onFailedToReceiveAd();

    public void onClick();
}
