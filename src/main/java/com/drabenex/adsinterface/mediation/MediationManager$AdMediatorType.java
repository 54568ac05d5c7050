/*
 * Mediator choices an ad unit can carry, including disabled.
 */
package com.drabenex.adsinterface.mediation;

public enum MediationManager$AdMediatorType {
    aps_dfp,
    admob,
    mopub,
    ironsource,
    appodeal,
    dfp,
    disabled
}
