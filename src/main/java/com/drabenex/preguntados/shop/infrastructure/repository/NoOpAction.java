/*
 * Action that does nothing, passed in fetchProducts as the completion handler for billing
 * registration.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }

}
