/*
 * Maps a package name to a network name by substring matching against a list of mappings,
 * returning "undefined" for null input or when no mapping matches.
 */
package com.drabenex.adsinterface;

import com.drabenex.adsinterface.mediator.NetworkPackageMapping;

import java.util.List;

public class NetworkNameParser {

    private final List<NetworkPackageMapping> packageMappings;

    public NetworkNameParser(List<NetworkPackageMapping> packageMappings) {
        this.packageMappings = packageMappings;
    }

    public String parseNetworkPackageName(String packageName) {
        String networkName = "undefined";

        if(packageName != null) {
            networkName = findNetworkName(packageName);
        }

        return networkName;
    }

    private String findNetworkName(String packageName) {
        String networkName = "undefined";

        // The first match in list order wins, so for input "a.b.c" a mapping "a.b" listed before
        // "a.b.c" takes precedence over it.
        for(NetworkPackageMapping mapping : packageMappings) {
            if(packageName.contains(mapping.getPackageName())) {
                networkName = mapping.getNetworkName();
                break;
            }
        }
        return networkName;
    }
}
