package com.drabenex.preguntados.classic.tournament.extensions;

import k.a.b;
import k.a.c0;
import k.a.i0.c.AndroidSchedulers;
import k.a.s0.Schedulers;
import k.a.t;

public final class RxExtensionsKt {
    /**
     * Schedulers.io() is applied before AndroidSchedulers.mainThread(); the other overloads keep
     * the same pair and order.
     */
    public static final b onDefaultSchedulers(b $this$onDefaultSchedulers) {
        b scheduled = $this$onDefaultSchedulers.Q(Schedulers.io()).H(AndroidSchedulers.mainThread());
        return scheduled;
    }

    public static final <T> c0<T> onDefaultSchedulers(c0<T> $this$onDefaultSchedulers) {
        c0<T> scheduled = $this$onDefaultSchedulers.P(Schedulers.io()).F(AndroidSchedulers.mainThread());
        return scheduled;
    }

    public static final <T> t<T> onDefaultSchedulers(t<T> $this$onDefaultSchedulers) {
        // Work is subscribed on the io scheduler and results are observed on the main thread.
        t<T> scheduled = $this$onDefaultSchedulers.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return scheduled;
    }
}
