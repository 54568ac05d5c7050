/*
 * Lazily creates and caches a fragment's view binding on the main thread, and schedules the cached
 * binding to be dropped when a destroy event reaches its observer. When nothing is cached,
 * getValue registers a lifecycle observer on the fragment's view lifecycle owner and asks the
 * ViewBinder for a binding. Later calls return the cached instance until the observer's posted
 * task clears it; the next access then binds again.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * A property delegate for a [Fragment]'s view-binding object.
 * The purpose is to manage the reference to the binding object and clear it
 * on [Fragment.onDestroyView].
 */
public final class FragmentViewBindingProperty<T extends ViewBinding> {
    private final ViewBinder<T> viewBinder;
    T viewBinding;

    public FragmentViewBindingProperty(ViewBinder<T> viewBinder) {
        this.viewBinder = viewBinder;
    }

    private final T bindToFragment(Fragment thisRef) {
        // getViewLifecycleOwner throws when the fragment has no view, so the first access must
        // come after the view exists.
        LifecycleOwner viewLifecycleOwner = thisRef.getViewLifecycleOwner();
        viewLifecycleOwner.getLifecycle().addObserver(new BindingLifecycleObserver(thisRef));
        return viewBinding = viewBinder.bind(thisRef);
    }

    private final void assertMainThread() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // Any access off the main thread fails here, so the unsynchronized viewBinding field
            // is only read and written on the main thread.
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    @MainThread
    public T getValue(Fragment thisRef, KProperty<?> property) {
        assertMainThread();
        T it = viewBinding;
        if (it != null) {
            return it;
        }

        return bindToFragment(thisRef);
    }

    final class BindingLifecycleObserver implements LifecycleObserver {
        private final Fragment fragment;

        public BindingLifecycleObserver(Fragment fragment) {
            this.fragment = fragment;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @MainThread
        public final void onDestroy() {
            this.fragment.getLifecycle().removeObserver(this);
            // Delay view binding removal by posting to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    FragmentViewBindingProperty.this.viewBinding = null;
                }
            });
        }
    }
}
