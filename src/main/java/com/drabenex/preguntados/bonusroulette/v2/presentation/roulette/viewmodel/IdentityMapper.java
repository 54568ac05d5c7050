/*
 * Returns its Integer argument unchanged after the cast; RewardViewModel passes the shared
 * INSTANCE while collecting amounts into a list.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel;

import com.annimon.stream.function.Function;

final class IdentityMapper<T, R> implements Function<T, R> {

    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public final Integer identity(Integer index) {
        return index;
    }

    @Override
    public Object apply(Object index) {
        return identity((Integer) index);
    }
}
