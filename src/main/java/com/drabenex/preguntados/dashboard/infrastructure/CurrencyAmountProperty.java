/*
 * Describes the amount accessor of CurrencyUpdate as a Kotlin property reference: get reads the
 * amount from a receiver and returns it as an Object, and the other methods give the name, owner
 * and signature used by Kotlin reflection.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.dashboard.di.economy.CurrencyUpdate;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class CurrencyAmountProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE;

    @Override
    public Object get(Object receiver) {
        // Passing anything other than a CurrencyUpdate throws a ClassCastException.
        return ((CurrencyUpdate) receiver).getAmount();
    }

    @Override
    public String getName() {
        return "amount";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CurrencyUpdate.class);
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
