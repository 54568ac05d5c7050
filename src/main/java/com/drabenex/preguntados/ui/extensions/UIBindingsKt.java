/*
 * Builds lazily evaluated view lookups and fragment argument readers. Each helper returns a Kotlin
 * Lazy that runs its lookup on first access to value and caches the result, so each returned Lazy
 * fetches at most once. The unsynchronized mode assumes access from a single thread.
 */
package com.drabenex.preguntados.ui.extensions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UIBindingsKt {

    private static final <T> Lazy<T> lazyBinding(Function0<? extends T> findViewById) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, findViewById);
    }

    public static final <T extends View> Lazy<T> bind(final View view, @IdRes final int idRes) {
        return lazyBinding(() -> view.findViewById(idRes));
    }

    public static final <T extends View> Lazy<T> bind(final Activity activity, @IdRes final int idRes) {
        return lazyBinding(() -> activity.findViewById(idRes));
    }

    public static final <T extends View> Lazy<T> bind(final Fragment fragment, @IdRes final int idRes) {
        // Reading getView at first access rather than here lets the property be declared before
        // the fragment's view exists; a null result at that point is cached too.
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            View view = fragment.getView();
            return view != null ? view.findViewById(idRes) : null;
        });
    }

    public static final <T extends View> Lazy<List<T>> bind(final Fragment fragment, @IdRes final int... resIds) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            // Each entry lines up with resIds by position, with null for an id when the fragment
            // has no view.
            Collection result = new ArrayList(resIds.length);

            for (int resId : resIds) {
                View view = fragment.getView();
                result.add(view != null ? view.findViewById(resId) : null);
            }

            return CollectionsKt.toList(result);
        });
    }

    public static final <T> Lazy<T> argument(final Fragment fragment, final String argTag) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            Bundle arguments = fragment.getArguments();
            return arguments != null ? (T) arguments.getSerializable(argTag) : null;
        });
    }

}
