/*
 * Two ways to observe a LiveData under a lifecycle owner that pass only non-null values to a
 * callback; they differ only in which argument comes first. Delivery follows the usual LiveData
 * rules: values arrive only while the owner is at least started, and the observer is removed when
 * the owner is destroyed.
 */
package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LiveDataExtensionsKt {

    public static final <T> void onChange(LifecycleOwner owner,
                                          LiveData<T> liveData,
                                          final Function1<? super T, Unit> action) {
        Intrinsics.checkParameterIsNotNull(owner, "$this$onChange");
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        Intrinsics.checkParameterIsNotNull(action, "onChange");
        liveData.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // A null set on the LiveData produces no callback, so the consumer can't tell that
                // the value was cleared.
                if (t != null) {
                    action.invoke(t);
                }
            }
        });
    }

    public static final <T> void onNewValueForOwner(LiveData<T> liveData,
                                                    LifecycleOwner owner,
                                                    final Function1<? super T, Unit> action) {
        Intrinsics.checkParameterIsNotNull(liveData, "$this$onNewValueForOwner");
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Behaves like onChange, with the LiveData and owner arguments swapped.
        liveData.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (t != null) {
                    action.invoke(t);
                }
            }
        });
    }
}
