/*
 * Immutable pairing of when attempts reset and what renewing them costs; RenewAttempts uses only
 * the price, both to check and to discount credits.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;

public final class Renewal {

    private final ResetTime resetTime;
    private final Price price;

    public Renewal(ResetTime resetTime, Price price) {
        this.resetTime = resetTime;
        this.price = price;
    }

    public final Price getPrice() {
        return price;
    }

    public final ResetTime getResetTime() {
        return resetTime;
    }
}
