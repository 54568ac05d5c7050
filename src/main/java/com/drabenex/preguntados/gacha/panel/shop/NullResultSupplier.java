/*
 * Supplier whose get always returns null; GachaPanelFactory uses it as the fallback value for an
 * absent ad space.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.annimon.stream.function.Supplier;

final class NullResultSupplier<T> implements Supplier {
    public static final NullResultSupplier INSTANCE = new NullResultSupplier<>();

    @Override
    public final Void get() {
        return null;
    }
}
