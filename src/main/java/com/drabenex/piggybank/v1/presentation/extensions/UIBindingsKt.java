/*
 * Helpers that return lazy lookups of views and fragment arguments. Nothing is fetched until the
 * first getValue, after which the result is cached. The Activity and View versions call
 * findViewById on their receiver. The Fragment versions go through requireView, so first access
 * must come after the fragment's view exists, and argument reads through requireArguments. The
 * casts to T are unchecked, so a wrong type surfaces where the value is used.
 */
package com.drabenex.piggybank.v1.presentation.extensions;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UIBindingsKt {

    /**
     * NONE mode skips locking, so these lazies must be read from a single thread.
     */
    private static final <T> Lazy<T> lazyNone(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public static final <T extends View> Lazy<T> bind(Activity bind, int index) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        return UIBindingsKt.lazyNone(() -> (T) bind.findViewById(index));
    }

    public static final <T extends View> Lazy<T> bind(View bind, int index) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        return UIBindingsKt.lazyNone(() -> (T) bind.findViewById(index));
    }

    public static final <T extends View> Lazy<T> bind(Fragment bind, int index) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (T) bind.requireView().findViewById(index));
    }

    public static final <T extends View> Lazy<List<T>> bind(Fragment bind, int ... resIds) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            List<T> views = new ArrayList<>();
            for (int resId : resIds) {
                views.add((T) bind.requireView().findViewById(resId));
            }
            return views;
        });
    }

    public static final <T> Lazy<T> argument(Fragment fragment, String argTag) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$argument");
        Intrinsics.checkParameterIsNotNull(argTag, "argTag");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (T) fragment.requireArguments().get(argTag));
    }
}
