package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.y;

public final class LiveDataExtensionsKt {

    /**
     * Null values are dropped, so action never sees null; LiveData delivers only while the owner
     * is active.
     */
    public static final <T> void onChange(LifecycleOwner onChange,
                                          LiveData<T> liveData,
                                          final l_2<? super T, y> action) {
        m_2.b(onChange, "$this$onChange");
        m_2.b(liveData, "liveData");
        m_2.b(action, "onChange");
        liveData.observe(onChange, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (t != null) {
                    action.invoke(t);
                }
            }
        });
    }

    /**
     * Same filtering as onChange, with the LiveData as receiver and the owner as argument.
     */
    public static final <T> void onNewValueForOwner(LiveData<T> onNewValueForOwner,
                                                    LifecycleOwner owner,
                                                    final l_2<? super T, y> action) {
        m_2.b(onNewValueForOwner, "$this$onNewValueForOwner");
        m_2.b(owner, "owner");
        m_2.b(action, "action");
        onNewValueForOwner.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (t != null) {
                    action.invoke(t);
                }
            }
        });
    }
}
