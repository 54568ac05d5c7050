/*
 * Helpers that subscribe a callback to a LiveData for a lifecycle owner and pass on only non-null
 * values. Both methods register a new Observer through LiveData.observe, so delivery follows the
 * owner's lifecycle. They differ only in which argument acts as the receiver.
 */
package com.drabenex.preguntados.androidextensions.bindings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtensionsKt {
    public static final <T> void onChange(LifecycleOwner $this$onChange, LiveData<T> liveData, final Function1<? super T, Unit> onChange) {
        Intrinsics.checkParameterIsNotNull($this$onChange, "$this$onChange");
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        Intrinsics.checkParameterIsNotNull(onChange, "onChange");
        liveData.observe($this$onChange, new Observer<T>() {
            public final void onChanged(T t) {
                // Null emissions are dropped, so the callback never sees null; a
                // SingleLiveEvent.call(), which sets null, reaches neither callback.
                if (t != null) {
                    onChange.invoke(t);
                }
            }
        });
    }

    public static final <T> void onNewValueForOwner(LiveData<T> liveData, LifecycleOwner owner, final Function1<? super T, Unit> action) {
        // The null check names the LiveData as the receiver even though it is passed as an
        // ordinary first parameter.
        Intrinsics.checkExpressionValueIsNotNull(liveData, "$this$onNewValueForOwner");
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(action, "action");
        liveData.observe(owner, new Observer<T>() {
            public final void onChanged(T t) {
                if (t != null) {
                    action.invoke(t);
                }
            }
        });
    }
}
