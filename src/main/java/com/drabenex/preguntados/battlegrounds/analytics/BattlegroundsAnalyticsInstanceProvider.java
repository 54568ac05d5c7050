/*
 * Assembles a new BattlegroundsAnalytics on every call to provide. Each call creates two separate
 * UserInfoAnalyticsAdapter objects over the Android context: one serves as the event tracker and
 * one is wrapped by PowerUpAnalytics. The pro flag is read from the AppVersion instance in
 * InstanceCache at call time.
 */
package com.drabenex.preguntados.battlegrounds.analytics;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.battlegrounds.battle.round.realtime.PowerUpAnalytics;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.AppVersion;

public class BattlegroundsAnalyticsInstanceProvider {

    public static BattlegroundsAnalytics provide() {
        return new BattlegroundsAnalytics(createUserInfoAnalyticsAdapter(),
                new PowerUpAnalytics(createUserInfoAnalyticsAdapter()),
                InstanceCache.get(AppVersion.class).isPro());

    }

    private static UserInfoAnalyticsAdapter createUserInfoAnalyticsAdapter() {
        return new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext());
    }
}
