/*
 * Creates lazy view lookups by id in an activity, a view or a fragment, a list lookup over several
 * ids in a fragment, and a lazy read of a serializable fragment argument. Each lookup runs on the
 * first read of its Lazy and the result is cached after that, so the first read must come after
 * the layout or arguments exist.
 */
package com.drabenex.preguntados.classic.tournament.extensions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class UIBindingsKt {
    /**
     * NONE mode takes no lock, so the initializer can run more than once if several threads read
     * the Lazy first at the same time.
     */
    private static final <T> Lazy<T> lazyNone(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public static final <T extends View> Lazy<T> bind(final Activity activity, @IdRes final int idRes) {
        return lazyNone((Function0)(new Function0<T>() {
            public final T invoke() {
                return (T) activity.findViewById(idRes);
            }
        }));
    }

    public static final <T extends View> Lazy<T> bind(final View view, @IdRes final int idRes) {
        return lazyNone((Function0)(new Function0<T>() {
            public final T invoke() {
                return (T) view.findViewById(idRes);
            }
        }));
    }

    public static final <T extends View> Lazy<T> bind(final Fragment fragment, @IdRes final int idRes) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0)(new Function0<T>() {
            public final T invoke() {
                // If the fragment has no view yet, null is cached and stays null even after the
                // view is created.
                View view = fragment.getView();
                return (T) (view != null ? view.findViewById(idRes) : null);
            }
        }));
    }

    public static final <T extends View> Lazy<List<T>> bind(final Fragment fragment, @IdRes final int... resIds) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0)(new Function0<List<? extends T>>() {
            public final List<T> invoke() {
                int[] ids = resIds;
                // A missing id or a missing fragment view adds a null entry, so the list has one
                // slot per id in id order; ids {a, b} with b absent give [viewA, null].
                Collection views = new ArrayList(resIds.length);
                int count = resIds.length;

                for(int index = 0; index < count; ++index) {
                    int it = ids[index];
                    View view = fragment.getView();
                    Object found = view != null ? view.findViewById(it) : null;
                    views.add(found);
                }

                return kotlin.collections.CollectionsKt.toList(views);
            }
        }));
    }

    public static final <T> Lazy<T> argument(final Fragment fragment, final String argTag) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0)(new Function0<T>() {
            public final T invoke() {
                Bundle arguments = fragment.getArguments();
                // The argument must have been stored as a Serializable under argTag; with no
                // arguments bundle the result is null, and that null is cached.
                return (T) (arguments != null ? arguments.getSerializable(argTag) : null);
            }
        }));
    }
}
