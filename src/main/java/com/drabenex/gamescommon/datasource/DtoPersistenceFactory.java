package com.drabenex.gamescommon.datasource;

import android.content.Context;

/**
 * Gives the managers of another build (MediationManager_) the app's persisted DTO store.
 */
public class DtoPersistenceFactory {

    public static DtoPersistanceManager create(Context context) {
        return DtoPersistanceManager_.getInstance_(context);
    }
}
