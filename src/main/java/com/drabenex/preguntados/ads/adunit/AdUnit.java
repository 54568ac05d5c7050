/*
 * Abstract ad slot that pairs a String id with an InterstitialAdService; subclasses supply both
 * values and say whether the slot is enabled.
 */
package com.drabenex.preguntados.ads.adunit;

import com.drabenex.ads.core.InterstitialAdService;

@Deprecated
public abstract class AdUnit {

    protected InterstitialAdService manager;
    protected String id;

    public abstract boolean isEnabled();

    public abstract InterstitialAdService getManager();

    public abstract String getId();

}
