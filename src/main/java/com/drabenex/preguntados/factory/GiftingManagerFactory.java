/*
 * Returns the GiftingManager object from its getInstance accessor for callers.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.social.GiftingManager;

public class GiftingManagerFactory {

    public static GiftingManager create() {
        return GiftingManager.getInstance();
    }
}
