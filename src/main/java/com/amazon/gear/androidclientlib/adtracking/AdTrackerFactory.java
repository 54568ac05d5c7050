/*
 * Builds a new ForesterAdTracker on each call, wired to NetworkExecutor.getInstance() and to
 * freshly created identifier managers, the advertising one wrapping a new client wrapper.
 */
package com.amazon.gear.androidclientlib.adtracking;

import com.amazon.gear.androidclientlib.identifier.AndroidIdentifierManager;
import com.amazon.gear.androidclientlib.identifier.GoogleAdvertisingIdClientWrapper;
import com.amazon.gear.androidclientlib.identifier.GooglePlayIdentifierManager;
import com.amazon.gear.androidclientlib.network.NetworkExecutor;

public class AdTrackerFactory {

    public static AdTracker getAdTracker() {
        return new ForesterAdTracker(NetworkExecutor.getInstance(),
                new GooglePlayIdentifierManager(new GoogleAdvertisingIdClientWrapper()),
                new AndroidIdentifierManager());
    }
}
