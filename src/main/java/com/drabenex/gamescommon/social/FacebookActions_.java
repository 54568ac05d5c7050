/*
 * Builds a FacebookActions whose collaborators for Facebook, login, credentials, preferences and
 * analytics come from their getInstance_ factories for a given context. Each getInstance_ call
 * creates a new object, and rebind swaps the context and fetches all five collaborators again.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class FacebookActions_
    extends FacebookActions
{

    private Context context;

    private FacebookActions_(Context context) {
        this.context = context;
        init_();
    }

    public static FacebookActions_
        getInstance_(Context context) {
        return new FacebookActions_(context);
    }

    private void init_() {
        facebookManager = FacebookManager_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        preferences = DrabenexGamesPreferences_.getInstance_(context);
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
    }

    /**
     * Reassigns all five collaborator fields from the new context and discards the ones that were
     * bound to the old context.
     */
    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
