package com.drabenex.piggybank.v1.presentation.extensions;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UIBindingsKt {

    /**
     * NONE skips locking, so these values must be read from a single thread, normally the UI
     * thread.
     */
    private static final <T> Lazy<T> lazyNone(Function0<? extends T> function0) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, function0);
    }

    /**
     * The binder runs on first access of the returned Lazy, not at this call.
     */
    public static final <T extends View> Lazy<T> bind(Activity bind, int index) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        return UIBindingsKt.lazyNone(new ActivityBinder(bind, index));
    }

    public static final <T extends View> Lazy<T> bind(View bind, int index) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        return UIBindingsKt.lazyNone(new ViewBinder(bind, index));
    }

    public static final <T extends View> Lazy<T> bind(Fragment bind, int index) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentBinder(bind, index));
    }

    /**
     * Binds several ids at once, and resIds must be non-null.
     */
    public static final <T extends View> Lazy<List<T>> bind(Fragment bind, int ... resIds) {
        Intrinsics.checkParameterIsNotNull(bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentBindAll(bind, resIds));
    }

    /**
     * The argument is read on first access, so it must be set before then.
     */
    public static final <T> Lazy<T> argument(Fragment fragment, String argTag) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$argument");
        Intrinsics.checkParameterIsNotNull(argTag, "argTag");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new ArgumentProvider(fragment, argTag));
    }
}
