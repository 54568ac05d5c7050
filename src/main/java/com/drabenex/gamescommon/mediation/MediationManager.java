package com.drabenex.gamescommon.mediation;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;

/**
 * The older build's ad mediation manager, which its bean (MediationManager_) sets up with the
 * app's context and DTO store. The ad networks it mediated are not rebuilt: it keeps no mediation
 * settings, and the rewarded ads controller over it has no ad to show.
 */
public class MediationManager {

    protected DtoPersistanceManager mDtoPersistanceManager;
    protected Context mContext;

    /** Runs once the bean has set the context and store; there are no mediation settings to read. */
    protected void afterInject() {
    }
}
