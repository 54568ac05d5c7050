/*
 * Returns the FacebookActions object from its getInstance accessor for callers.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.social.FacebookActions;

public class FacebookActionsFactory {

    public static FacebookActions create() {
        return FacebookActions.getInstance();
    }
}
