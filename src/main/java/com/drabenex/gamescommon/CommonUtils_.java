/*
 * Builds a CommonUtils whose inherited helpers are filled in from a given Context. Each
 * getInstance_ call creates a new instance rather than returning a shared one.
 */
package com.drabenex.gamescommon;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.utils.AppUtils_;

public final class CommonUtils_
    extends CommonUtils
{

    private Context context;

    private CommonUtils_(Context context) {
        this.context = context;
        init_();
    }

    public static CommonUtils_ getInstance_(Context context) {
        return new CommonUtils_(context);
    }

    /**
     * Takes the credentials, request-logging and app helpers from their own getInstance_ factories
     * and stores the context as applicationContext. It runs at construction and again on every
     * rebind.
     */
    private void init_() {
        credentialsManager = CredentialsManager_.getInstance_(context);
        requestLogger = RequestLogger_.getInstance_(context);
        appUtils = AppUtils_.getInstance_(context);
        applicationContext = context;
    }

    /**
     * Switches to the new context and resolves every helper again from it, so none stay tied to
     * the old context.
     */
    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
