/*
 * Observes a LiveData for a lifecycle owner and forwards only non-null values to a callback.
 */
package com.drabenex.preguntados.classic.tournament.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataExtensionsKt {
    public static final <T> void onChange(LifecycleOwner lifecycleOwner, LiveData<T> liveData, final Function1<? super T, Unit> onChange) {
        liveData.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public final void onChanged(T it) {
                // Null emissions are dropped silently, so the callback never has to handle null,
                // but it is also never told when the value is reset to null.
                if (it != null) {
                    onChange.invoke(it);
                }

            }
        });
    }
}
