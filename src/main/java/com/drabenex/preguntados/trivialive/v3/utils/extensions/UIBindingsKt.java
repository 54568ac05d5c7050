/*
 * Builds Kotlin Lazy holders that, on first read, fetch a fragment argument or look up views by
 * id, then keep that result. Every holder uses LazyThreadSafetyMode.NONE, so there is no locking
 * and reads belong on one thread, normally the main thread. Each initializer is a small local
 * class that captures its source object and id, and nothing is looked up when the holder is made.
 * A value is never refreshed, so reading too early, or after the view is recreated, leaves a null
 * or stale result.
 */
package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

public final class UIBindingsKt {

    /**
     * Shorthand for an unsynchronized lazy. Two overloads call LazyKt with the same mode directly,
     * which behaves the same way.
     */
    private static final <T> Lazy<T> lazyNone(final Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public static final <T> Lazy<T> argument(Fragment fragment,
                                            final String argTag) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$argument");
        Intrinsics.checkParameterIsNotNull(argTag, "argTag");
        final class ArgumentInitializer extends Lambda<T> implements Function0<T> {

            final Fragment fragment;
            final String argTag;

            ArgumentInitializer(Fragment fragment, String argTag) {
                super(0);
                this.fragment = fragment;
                this.argTag = argTag;
            }

            @Override
            public final T invoke() {
                Bundle arguments = fragment.getArguments();
                // A missing arguments bundle or a missing key gives null. The cast is unchecked,
                // so a value of another type fails only where the caller uses it as T.
                return arguments != null ? (T) arguments.getSerializable(argTag) : null;
            }
        }
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new ArgumentInitializer(fragment, argTag));
    }

    public static final <T extends View> Lazy<T> bind(Activity activity,
                                                     @IdRes final int id) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$bind");
        final class ActivityViewInitializer extends Lambda<T> implements Function0<T> {

            final Activity activity;
            final int idRes;

            ActivityViewInitializer(Activity activity, int idRes) {
                super(0);
                this.activity = activity;
                this.idRes = idRes;
            }

            @Override
            public final T invoke() {
                // A read before the content view is set finds nothing, and that null stays cached.
                return activity.findViewById(idRes);
            }
        }
        return lazyNone(new ActivityViewInitializer(activity, id));
    }

    public static final <T extends View> Lazy<T> bind(View view,
                                                     @IdRes final int resId) {
        Intrinsics.checkParameterIsNotNull(view, "$this$bind");
        final class ChildViewInitializer extends Lambda<T> implements Function0<T> {

            final View view;
            final int idRes;

            ChildViewInitializer(View view, int idRes) {
                super(0);
                this.view = view;
                this.idRes = idRes;
            }

            @Override
            public final T invoke() {
                // Searches only this view and its descendants, so an id outside that subtree gives
                // null.
                return view.findViewById(idRes);
            }
        }
        return lazyNone(new ChildViewInitializer(view, resId));
    }

    public static final <T extends View> Lazy<T> bind(Fragment fragment,
                                                     @IdRes final int id) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$bind");
        final class FragmentViewInitializer extends Lambda<T> implements Function0<T> {

            final Fragment fragment;
            final int resId;

            FragmentViewInitializer(Fragment fragment, int resId) {
                super(0);
                this.fragment = fragment;
                this.resId = resId;
            }

            @Override
            public final T invoke() {
                View view = fragment.getView();
                // A fragment with no view yet, as before onCreateView returns, yields null, and
                // that null is kept for later reads.
                return view != null ? view.findViewById(resId) : null;
            }
        }
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentViewInitializer(fragment, id));
    }

    public static final <T extends View> Lazy<List<T>> bind(Fragment fragment,
                                                           @IdRes final int... resIds) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$bind");
        Intrinsics.checkParameterIsNotNull(resIds, "resIds");
        final class FragmentViewsInitializer extends Lambda<List<T>> implements Function0<List<T>> {

            final Fragment fragment;
            final int[] resIds;

            FragmentViewsInitializer(Fragment fragment, int[] resIds) {
                super(0);
                this.fragment = fragment;
                this.resIds = resIds;
            }

            @Override
            public final List<T> invoke() {
                int[] ids = resIds;
                Collection<T> collection = new ArrayList<>(ids.length);
                // Gives one entry per id, in order, with null for an id that is not found or when
                // the fragment has no view; an empty id array gives an empty list.
                for (int resId : ids) {
                    View view = fragment.getView();
                    collection.add(view != null ? view.<T>findViewById(resId) : null);
                }
                // Copies the entries into a new list, so callers don't hold the working ArrayList.
                return CollectionsKt.toList(collection);
            }
        }
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentViewsInitializer(fragment, resIds));
    }

}
