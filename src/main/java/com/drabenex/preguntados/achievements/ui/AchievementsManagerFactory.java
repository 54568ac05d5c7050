/*
 * Builds an AchievementsManager for a given activity, passing it the data source and persistence
 * manager obtained from their providers.
 */
package com.drabenex.preguntados.achievements.ui;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.factory.CommonDataSourceFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;

public class AchievementsManagerFactory {

    public static AchievementsManager create(FragmentActivity activity) {
        // Each call constructs a new manager; nothing is cached here.
        return new AchievementsManager(activity, CommonDataSourceFactory.provide(), DtoPersistenceManagerInstanceProvider.provide());
    }
}
