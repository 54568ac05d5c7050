package com.drabenex.preguntados.shop.tabs.view.frames;

/**
 * The profile frames tab as its presenter sees it: how many of the frames the user owns, and
 * whether the tab is on screen.
 */
public interface ProfileFrameShopListener {

    void setProgress(long current, long total);

    boolean isAttached();
}
