package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import k.a.t;
import k.a.v;
import k.a.w;

import m.f0.d.m_2;

public final class DailyQuestionMainActivityKt {
    /**
     * Each subscription registers its own observer, tied to the lifecycle owner. The stream only
     * ever calls onNext, so it never completes or errors.
     */
    static final <T> t<T> asObservable(final LifecycleOwner lifecycleOwner, final LiveData<T> liveData) {
        t<T> create = t.create(new w<T>() {
            @Override
            public final void a(v<T> emitter) {
                m_2.c(emitter, "emitter");
                liveData.observe(lifecycleOwner, new EmitterObserver<>(emitter));
            }
        });
        m_2.b(create, "Observable.create { emit\u2026itter.onNext(item) } }) }");
        return create;
    }
}
