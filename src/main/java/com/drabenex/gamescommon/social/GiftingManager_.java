/*
 * Builds a GiftingManager and fills its Facebook, data source, analytics and FacebookActions
 * fields from their factories for a context. Each getInstance_ call makes a new instance, and
 * rebind repeats the wiring for another context.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class GiftingManager_
    extends GiftingManager
{

    private Context context;

    private GiftingManager_(Context context) {
        this.context = context;
        init_();
    }

    public static GiftingManager_
        getInstance_(Context context) {
        return new GiftingManager_(context);
    }

    private void init_() {
        facebookManager = FacebookManager_.getInstance_(context);
        commonDataSource = CommonDataSource_.getInstance_(context);
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
        facebookActions = FacebookActions_.getInstance_(context);
        // appContext holds the context exactly as it was passed in, not its application context.
        appContext = context;
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
