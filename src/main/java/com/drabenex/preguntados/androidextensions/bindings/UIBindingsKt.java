/*
 * Lazy delegates for Fragment arguments and for views found by resource id in an Activity, View,
 * Fragment or Dialog. Each bind overload wraps a small Function0 holder in a lazy with
 * LazyThreadSafetyMode.NONE. The lookup therefore runs on first access, its result is cached for
 * every later access, and no lock guards it, so first access belongs on a single thread. Single-id
 * overloads yield one view, and varargs overloads yield a list with one entry per id, in the order
 * given.
 */
package com.drabenex.preguntados.androidextensions.bindings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UIBindingsKt {
    /**
     * NONE skips locking; the lazy caches whatever the initializer returns, null included, so a
     * lookup made too early stays null for the life of the delegate.
     */
    private static final <T> Lazy<T> lazyNone(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Reads a Serializable argument stored under argTag on first access and yields null when the
     * fragment has no arguments bundle. Later changes to the bundle are not seen, and the
     * unchecked cast means a wrong type fails only where the value is used.
     */
    public static final <T> Lazy<T> argument(final Fragment $this$argument, final String argTag) {
        Intrinsics.checkParameterIsNotNull($this$argument, "$this$argument");
        Intrinsics.checkParameterIsNotNull(argTag, "argTag");
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<T>() {
            public final T invoke() {
                Bundle arguments = $this$argument.getArguments();
                if (arguments != null) {
                    return (T) arguments.getSerializable(argTag);
                }
                return null;
            }
        });
    }

    /**
     * Searches the activity's window on first access, so reading the delegate before the content
     * view is set caches null.
     */
    public static final <T extends View> Lazy<T> bind(Activity $this$bind, @IdRes int resId) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        return lazyNone(new ActivityViewLazy<T>($this$bind, resId));
    }

    public static final <T extends View> Lazy<T> bind(View $this$bind, @IdRes int resId) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        return lazyNone(new ViewLazy<T>($this$bind, resId));
    }

    /**
     * Depends on the fragment's getView(), so first access before the view exists or after it is
     * destroyed caches null. A cached view is not refreshed when the fragment's view is recreated.
     */
    public static final <T extends View> Lazy<T> bind(Fragment $this$bind, @IdRes int resId) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        return lazyNone(new FragmentViewLazy<T>($this$bind, resId));
    }

    public static final <T extends View> Lazy<T> bind(Dialog $this$bind, @IdRes int resId) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        return lazyNone(new DialogViewLazy<T>($this$bind, resId));
    }

    /**
     * Varargs form: one lazy list covering all ids, resolved together on first access.
     */
    public static final <T extends View> Lazy<List<T>> bind(Fragment $this$bind, @IdRes int... resIds) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        return lazyNone(new FragmentViewsLazy<T>($this$bind, resIds));
    }

    public static final <T extends View> Lazy<List<T>> bind(Activity $this$bind, @IdRes int... resIds) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        return lazyNone(new ActivityViewsLazy<T>($this$bind, resIds));
    }

    public static final <T extends View> Lazy<List<T>> bind(View $this$bind, @IdRes int... resIds) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        return lazyNone(new ViewViewsLazy<T>($this$bind, resIds));
    }

    public static final <T extends View> Lazy<List<T>> bind(Dialog $this$bind, @IdRes int... resIds) {
        Intrinsics.checkParameterIsNotNull($this$bind, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        return lazyNone(new DialogViewsLazy<T>($this$bind, resIds));
    }

    /**
     * Deferred findViewById on an activity; the Lambda superclass with arity 0 makes it a Kotlin
     * function object for the lazy.
     */
    private static final class ActivityViewLazy<T extends View> extends Lambda<T> implements Function0<T> {
        private final Activity activity;
        private final int resId;

        ActivityViewLazy(Activity activity, int resId) {
            super(0);
            this.activity = activity;
            this.resId = resId;
        }

        @Override
        public final T invoke() {
            return activity.findViewById(resId);
        }
    }

    private static final class ViewLazy<T extends View> extends Lambda<T> implements Function0<T> {
        private final View view;
        private final int resId;

        ViewLazy(View view, int resId) {
            super(0);
            this.view = view;
            this.resId = resId;
        }

        @Override
        public final T invoke() {
            return view.findViewById(resId);
        }
    }

    private static final class FragmentViewLazy<T extends View> extends Lambda<T> implements Function0<T> {
        private final Fragment fragment;
        private final int resId;

        FragmentViewLazy(Fragment fragment, int resId) {
            super(0);
            this.fragment = fragment;
            this.resId = resId;
        }

        @Override
        public final T invoke() {
            // getView() is null outside the fragment's view lifecycle; that case yields null
            // instead of throwing.
            View view = fragment.getView();
            return view != null ? view.findViewById(resId) : null;
        }
    }

    private static final class DialogViewLazy<T extends View> extends Lambda<T> implements Function0<T> {
        private final Dialog dialog;
        private final int resId;

        DialogViewLazy(Dialog dialog, int resId) {
            super(0);
            this.dialog = dialog;
            this.resId = resId;
        }

        @Override
        public final T invoke() {
            return dialog.findViewById(resId);
        }
    }

    /**
     * Collects several views from the fragment's view in one pass on first access.
     */
    private static final class FragmentViewsLazy<T extends View> extends Lambda<List<T>> implements Function0<List<T>> {
        private final Fragment fragment;
        private final int[] resIds;

        FragmentViewsLazy(Fragment fragment, int[] resIds) {
            super(0);
            this.fragment = fragment;
            this.resIds = resIds;
        }

        @Override
        public final List<T> invoke() {
            int[] ids = resIds;
            // Sized to the id count, and each id adds exactly one element, so entry i matches
            // resIds[i]. An id that is not found gives null, and an empty id array gives an empty
            // list.
            Collection collection = new ArrayList<>(ids.length);
            for (int id : ids) {
                // getView() is read again for each id, and each id falls back to null on its own
                // when there is no view.
                View view = fragment.getView();
                collection.add(view != null ? view.findViewById(id) : null);
            }
            return g.b0.i_2.h(collection);
        }
    }

    /**
     * Same list building as the fragment variant, but it looks up each id in the activity's
     * window.
     */
    private static final class ActivityViewsLazy<T extends View> extends Lambda<List<T>> implements Function0<List<T>> {
        private final Activity activity;
        private final int[] resIds;

        ActivityViewsLazy(Activity activity, int[] resIds) {
            super(0);
            this.activity = activity;
            this.resIds = resIds;
        }

        @Override
        public final List<T> invoke() {
            int[] ids = resIds;
            Collection collection = new ArrayList<>(ids.length);
            // For ids {a, b}, the result is [findViewById(a), findViewById(b)], keeping both order
            // and duplicates.
            for (int id : ids) {
                collection.add(activity.findViewById(id));
            }
            return g.b0.i_2.h(collection);
        }
    }

    /**
     * List variant that searches the given view and its descendants for each id.
     */
    private static final class ViewViewsLazy<T extends View> extends Lambda<List<T>> implements Function0<List<T>> {
        private final View view;
        private final int[] resIds;

        ViewViewsLazy(View view, int[] resIds) {
            super(0);
            this.view = view;
            this.resIds = resIds;
        }

        @Override
        public final List<T> invoke() {
            int[] ids = resIds;
            Collection collection = new ArrayList<>(ids.length);
            for (int id : ids) {
                collection.add(view.findViewById(id));
            }
            return g.b0.i_2.h(collection);
        }
    }

    /**
     * List variant that looks up each id in the dialog's window.
     */
    private static final class DialogViewsLazy<T extends View> extends Lambda<List<T>> implements Function0<List<T>> {
        private final Dialog dialog;
        private final int[] resIds;

        DialogViewsLazy(Dialog dialog, int[] resIds) {
            super(0);
            this.dialog = dialog;
            this.resIds = resIds;
        }

        @Override
        public final List<T> invoke() {
            int[] ids = resIds;
            Collection collection = new ArrayList<>(ids.length);
            for (int id : ids) {
                collection.add(dialog.findViewById(id));
            }
            return g.b0.i_2.h(collection);
        }
    }
}
