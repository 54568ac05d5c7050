/*
 * A shared zero-argument Kotlin callback that only returns Unit, passed where an action is
 * required but nothing more should happen.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that does nothing when invoked.
 */
final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
