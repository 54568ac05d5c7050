/*
 * Lets a lives count through only when it is below one: 0 or negative passes, 1 blocks.
 */
package com.drabenex.preguntados.economy.core.domain.action;

import io.reactivex.functions.Predicate;

final class NoLivesPredicate<T> implements Predicate<Long> {

    public static final NoLivesPredicate INSTANCE = new NoLivesPredicate();

    @Override
    public final boolean test(Long currentLives) {
        return currentLives < 1L;
    }
}
