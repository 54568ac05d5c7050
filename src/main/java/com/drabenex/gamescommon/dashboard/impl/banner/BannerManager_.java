/*
 * Subclass of BannerManager that fills its four collaborator fields from instances obtained with
 * the given Context. getInstance_ builds a new object on each call, and rebind swaps the Context
 * and fetches all four again.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.utils.AppUtils_;

public final class BannerManager_ extends BannerManager
{

    private Context context;

    private BannerManager_(Context context1)
    {
        context = context1;
        injectDependencies();
    }

    public static BannerManager_ getInstance_(Context context1)
    {
        return new BannerManager_(context1);
    }

    private void injectDependencies()
    {
        credentialsManager = CredentialsManager_.getInstance_(context);
        appUtils = AppUtils_.getInstance_(context);
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context);
        commonDataSource = CommonDataSource_.getInstance_(context);
    }

    /**
     * Reassigns every injected field, so references to the old collaborators held elsewhere are
     * not updated.
     */
    public void rebind(Context context1)
    {
        context = context1;
        injectDependencies();
    }
}
