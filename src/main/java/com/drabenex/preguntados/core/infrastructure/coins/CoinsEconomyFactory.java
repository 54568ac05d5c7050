/*
 * Builds the coins economy objects: the GetCoins, IncreaseCoins and SpendCoins actions, an
 * analytics service, and a coin repository that layers that service over disk storage. Each call
 * creates new objects. Only the Android context is fetched from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.core.infrastructure.coins;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.economy.coins.AmplitudeCoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService;
import com.drabenex.preguntados.economy.coins.CoinsRepository;
import com.drabenex.preguntados.economy.coins.infrastructure.DiskCoinsRepository;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class CoinsEconomyFactory {

    public static GetCoins createGetCoins() {
        return new GetCoins();
    }

    public static IncreaseCoins createIncreaseCoins() {
        return new IncreaseCoins();
    }

    /**
     * Each call yields a separate SpendCoins carrying the reason given by the caller.
     */
    public static SpendCoins createSpendCoins(String reason) {
        return new SpendCoins(reason);
    }

    public static CoinsAnalyticsService createCoinsAnalyticsService() {
        // The event tracker and the attribute tracker are built separately, each from the
        // application context.
        return new AmplitudeCoinsAnalyticsService(
                AnalyticsFactory.createTrackEventAction(AndroidComponentsFactory.provideContext()),
                AnalyticsFactory.createTrackAttributeAction(AndroidComponentsFactory.provideContext()));
    }

    /**
     * The coin balance of the economy (its "COINS" entry in the data source preferences that the
     * economy's CoinsUpdater keeps), with each write reported to analytics.
     */
    public static CoinsRepository createCoinsRepository() {
        // The preferences file name is the package name followed by ".DATASOURCE_VERSION_2",
        // opened in private mode. Any other code that reads these coins must open the same file
        // name, or it sees a separate store.
        Context context = AndroidComponentsFactory.provideContext();
        return new AmplitudeCoinsRepository(
                new DiskCoinsRepository(context.getSharedPreferences(context.getPackageName() + ".DATASOURCE_VERSION_2", Context.MODE_PRIVATE)),
                createCoinsAnalyticsService());
    }
}
