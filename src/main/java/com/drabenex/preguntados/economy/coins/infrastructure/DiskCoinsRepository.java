/*
 * Keeps the coin balance as a single long under the "COINS" key in SharedPreferences.
 */
package com.drabenex.preguntados.economy.coins.infrastructure;

import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

public class DiskCoinsRepository implements CoinsRepository {

    private final SharedPreferences preferences;

    public DiskCoinsRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Optional<Coins> find() {
        // Checking for the key first separates a balance that was never saved, reported as empty,
        // from a saved balance of zero.
        if (!preferences.contains("COINS")) {
            return Optional.empty();
        }
        long quantity = preferences.getLong("COINS", 0L);
        return Optional.of(new Coins(quantity));
    }

    @Override
    public void put(Coins coins) {
        // commit writes synchronously, so the value is persisted by the time put returns.
        preferences.edit().putLong("COINS", coins.getQuantity()).commit();
    }

}
