/*
 * Builds a BattlegroundFactory with a server time provider backed by shared preferences from the
 * application context, plus the flag object from FlagProvider. Each call to provide returns a new
 * factory.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.time.SharedPreferencesServerTimeProvider;
import com.drabenex.preguntados.utils.toggle.FlagDomo;
import com.drabenex.preguntados.utils.toggle.FlagProvider;

public class BattlegroundFactoryInstanceProvider {

    public static BattlegroundFactory provide() {
        SharedPreferencesServerTimeProvider serverTimeProvider =
                new SharedPreferencesServerTimeProvider(AndroidComponentsFactory.provideContext());
        FlagDomo flagDomo = FlagProvider.get();
        return new BattlegroundFactory(serverTimeProvider, flagDomo);
    }

}
