/*
 * Resets module state by calling InstanceCache.flush and installing a fresh players-count subject
 * on MessageHandlerFactory.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleCleaner {

    public static final ModuleCleaner INSTANCE = new ModuleCleaner();

    private ModuleCleaner() {
    }

    public final void clean() {
        InstanceCache.flush();
        MessageHandlerFactory messageHandlerFactory = MessageHandlerFactory.INSTANCE;
        // A new BehaviorSubject holds no count yet, so later subscribers are not replayed the
        // count from before the reset. The PublishSubjects hold nothing to replay, so they stay as
        // they are.
        BehaviorSubject<FindPlayersCount.ActionData> create = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "BehaviorSubject.create()");
        messageHandlerFactory.setFindPlayersCountSubject$trivialive_release(create);
    }
}
