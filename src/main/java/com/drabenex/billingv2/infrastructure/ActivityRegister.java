/*
 * Keeps an in-memory list of activities and exposes reads and writes as lazy RxJava sources, so
 * the list is only touched when a caller subscribes. register appends an activity, unregister
 * drops one, and get returns the earliest one still in the list.
 */
package com.drabenex.billingv2.infrastructure;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityRegister {
    /**
     * Holds activities in registration order. The same instance can appear more than once because
     * nothing checks for duplicates.
     */
    private final List<Activity> activeActivities = new ArrayList();

    /**
     * Emits the first element at subscribe time. It completes empty when the list is empty,
     * because a null from the callable yields an empty Maybe.
     */
    public final Maybe<Activity> get() {
        Maybe<Activity> maybe = Maybe.fromCallable(new Callable<Activity>() {
            @Override
            public final Activity call() {
                return CollectionsKt.firstOrNull(ActivityRegister.this.activeActivities);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.fromCallable { act…ctivities.firstOrNull() }");
        return maybe;
    }

    public final Completable register(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final boolean add() {
                return ActivityRegister.this.activeActivities.add(activity);
            }

            @Override
            public Object call() {
                return add();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable…ctivities.add(activity) }");
        return completable;
    }

    /**
     * Removes only the first matching entry. The removal's boolean result is dropped, so the
     * Completable finishes the same way whether or not the activity was listed.
     */
    public final Completable unregister(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final boolean remove() {
                return ActivityRegister.this.activeActivities.remove(activity);
            }

            @Override
            public Object call() {
                return remove();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable…vities.remove(activity) }");
        return completable;
    }
}
