/*
 * Returns the VersionManager object from its getInstance accessor for callers.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.version.VersionManager;

public class VersionManagerFactory {

    public static VersionManager create() {
        return VersionManager.getInstance();
    }
}
