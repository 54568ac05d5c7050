package com.drabenex.adsinterface.mediator;

/**
 * Pairs an ad network's name with the package name its classes are found under.
 */
public class NetworkPackageMapping {

    private final String packageName;
    private final String networkName;

    public NetworkPackageMapping(String packageName, String networkName) {
        this.packageName = packageName;
        this.networkName = networkName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
