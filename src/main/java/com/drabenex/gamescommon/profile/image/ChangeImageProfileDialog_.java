/*
 * Factory subclass that fills the profile dialog's collaborators from their own getInstance_
 * factories, each given the same context. Every getInstance_ call builds a new dialog. rebind
 * swaps the context and fetches all six collaborators again, so they follow the new context.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.Context;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class ChangeImageProfileDialog_
    extends ChangeImageProfileDialog {

    private Context context;

    private ChangeImageProfileDialog_(Context context) {
        this.context = context;
        init_();
    }

    public static ChangeImageProfileDialog_ getInstance_(Context context) {
        return new ChangeImageProfileDialog_(context);
    }

    private void init_() {
        facebookManager = FacebookManager_.getInstance_(context);
        dataSource = CommonDataSource_.getInstance_(context);
        loginDataSource = LoginDataSource_.getInstance_(context);
        credentialsManager = CredentialsManager_.getInstance_(context);
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
