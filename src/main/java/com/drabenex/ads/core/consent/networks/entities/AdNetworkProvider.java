/*
 * Supplies an AdNetwork description, given the Android Application.
 */
package com.drabenex.ads.core.consent.networks.entities;

import android.app.Application;

public interface AdNetworkProvider {
    AdNetwork getNetwork(Application application);
}
