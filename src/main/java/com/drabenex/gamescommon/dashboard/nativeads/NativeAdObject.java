/*
 * Holds the analytics event describing a native ad placement and the list position chosen for it.
 * The position stays 0 until set, and NativeAdsHelper uses -1 for no ad.
 */
package com.drabenex.gamescommon.dashboard.nativeads;

import com.drabenex.gamescommon.analyticsevent.NativeAdEvent;

public class NativeAdObject
{
    private NativeAdEvent event;
    private int positionToShow;

    public NativeAdObject()
    {
    }

    public NativeAdEvent getEvent()
    {
        return event;
    }

    public int getPositionToShow()
    {
        return positionToShow;
    }

    public void setEvent(NativeAdEvent event)
    {
        this.event = event;
    }

    public void setPositionToShow(int i)
    {
        positionToShow = i;
    }
}
