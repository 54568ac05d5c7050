/*
 * Adapts the lives action to the LivesIncreaser port, so a caller holding a long quantity can
 * raise lives through IncreaseLives.
 */
package com.drabenex.preguntados.economy;

import com.drabenex.preguntados.core.action.lives.IncreaseLives;
import com.drabenex.preguntados.economy.infrastructure.LivesIncreaser;

public final class LivesEconomyWrapper implements LivesIncreaser {

    private final IncreaseLives increaseLives;

    public LivesEconomyWrapper(IncreaseLives increaseLives) {
        this.increaseLives = increaseLives;
    }

    @Override
    public void increase(long quantity) {
        // The narrowing cast keeps only the low 32 bits of quantity.
        this.increaseLives.execute((int) quantity);
    }

}
