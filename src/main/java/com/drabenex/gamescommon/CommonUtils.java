package com.drabenex.gamescommon;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.api.datasource.RequestLogger;
import com.drabenex.tools.utils.AppUtils;

/**
 * The shared collaborators that the screens get injected as one bean (CommonUtils_ sets them from
 * the context it is built with).
 */
public class CommonUtils {

    protected CredentialsManager credentialsManager;
    protected RequestLogger requestLogger;
    protected AppUtils appUtils;
    protected Context applicationContext;

    public static CommonUtils getInstance(Context context) {
        return CommonUtils_.getInstance_(context);
    }
}
