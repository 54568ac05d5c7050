/*
 * Builds DialogFacebookUtils from the app's Facebook actions, gifting manager and the shared
 * credentials manager singleton.
 */
package com.drabenex.preguntados.ui.dialog;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.FacebookActionsFactory;
import com.drabenex.preguntados.factory.GiftingManagerFactory;

public class DialogFacebookUtilsFactory {

    public static DialogFacebookUtils create() {
        return new DialogFacebookUtils(FacebookActionsFactory.create(),
                GiftingManagerFactory.create(),
                CredentialsManager.getInstance());
    }
}
