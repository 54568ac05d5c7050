/*
 * Callback for when an incentivized ad has been completed.
 */
package com.drabenex.adsinterface;

public interface IAdIncentivizedListener {

    void onAdCompleted();
}
