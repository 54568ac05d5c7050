/*
 * Factory methods for the gem actions and gem analytics. Each gem action is built around the
 * service returned by PreguntadosEconomyServiceFactory.create. The analytics tracker wraps a
 * UserInfoAnalyticsAdapter on the app context. Each provide or create call constructs new action
 * and tracker objects.
 */
package com.drabenex.preguntados.core.infrastructure.gems;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.economy.core.domain.action.gems.DecreaseGems;
import com.drabenex.preguntados.economy.core.domain.action.gems.GemsAnalyticsTracker;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;
import com.drabenex.preguntados.economy.core.domain.action.gems.UpdateGemsAmount;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.gacha.trade.core.domain.action.TrackGachaTradeGems;

public class GemsInstanceProvider {

    /**
     * Every gem action below takes its service from this method, so all of them get whatever
     * PreguntadosEconomyServiceFactory.create returns.
     */
    @NonNull
    public static PreguntadosEconomyService providePreguntadosEconomyService() {
        AndroidComponentsFactory.provideContext();
        return PreguntadosEconomyServiceFactory.create();
    }

    /**
     * Wraps the application context from AndroidComponentsFactory in a new adapter on each call.
     */
    @NonNull
    public static UserInfoAnalyticsAdapter provideUserInfoAnalyticsAdapter() {
        return new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext());
    }

    public static GemsAnalyticsTracker createGemsTracker() {
        return new GemsAnalyticsTracker(provideUserInfoAnalyticsAdapter());
    }

    /**
     * Builds a new GemsAnalyticsTracker and fetches the economy service on each call, so trade
     * actions never share a tracker.
     */
    public static TrackGachaTradeGems createTrackGachaTradeGems() {
        return new TrackGachaTradeGems(createGemsTracker(), providePreguntadosEconomyService());
    }

    /**
     * DecreaseGems, GetGemsAmount, IncreaseGems and UpdateGemsAmount are built the same way, each
     * taking only the economy service.
     */
    public static DecreaseGems provideDecreaseGems() {
        return new DecreaseGems(providePreguntadosEconomyService());
    }

    public static GetGemsAmount provideGetGemsAmount() {
        return new GetGemsAmount(providePreguntadosEconomyService());
    }

    public static IncreaseGems provideIncreaseGems() {
        return new IncreaseGems(providePreguntadosEconomyService());
    }

    public static UpdateGemsAmount provideUpdateGemsAmount() {
        return new UpdateGemsAmount(providePreguntadosEconomyService());
    }
}
