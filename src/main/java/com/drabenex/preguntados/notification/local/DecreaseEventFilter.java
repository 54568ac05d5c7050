/*
 * Lets only Decrease economy events pass an RxJava filter, and one shared instance can serve every
 * subscriber because it holds no state.
 */
package com.drabenex.preguntados.notification.local;

import io.reactivex.functions.Predicate;

final class DecreaseEventFilter<T> implements Predicate<EconomyEvent> {
    public static final DecreaseEventFilter INSTANCE = new DecreaseEventFilter();

    DecreaseEventFilter() {
    }

    @Override
    public final boolean test(EconomyEvent it) {
        return it == EconomyEvent.Decrease;
    }
}
