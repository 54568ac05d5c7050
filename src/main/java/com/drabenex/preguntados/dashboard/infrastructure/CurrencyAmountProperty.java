package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.dashboard.di.economy.CurrencyUpdate;

import g.f0.d.q;
import g.f0.d.x;
import g.j0.e_2;
import g.j0.h_2;

/**
 * Reads CurrencyUpdate.getAmount(), a long per its "()J" signature, boxed on return.
 */
final class CurrencyAmountProperty extends q {
    public static final h_2 INSTANCE;

    @Override
    public Object get(Object receiver) {
        // Any receiver that is not a CurrencyUpdate fails the cast.
        return ((CurrencyUpdate) receiver).getAmount();
    }

    @Override
    public String getName() {
        return "amount";
    }

    @Override
    public e_2 getOwner() {
        return x.a(CurrencyUpdate.class);
    }

    @Override
    public String getSignature() {
        return "getAmount()J";
    }

    static {
        CurrencyAmountProperty property = new CurrencyAmountProperty();
        INSTANCE = property;
    }
}
