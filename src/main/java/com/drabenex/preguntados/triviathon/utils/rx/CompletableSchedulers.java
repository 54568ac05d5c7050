package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Completable;
import k.a.g_2;

import kotlin.jvm.internal.Intrinsics;
/**
 * Uses the same two scheduler sources as the Maybe, Observable and Single transformers; change
 * them together.
 */
final class CompletableSchedulers implements g_2 {
    public static final CompletableSchedulers INSTANCE = new CompletableSchedulers();

    CompletableSchedulers() {
    }

    @Override
    public final b a(Completable completableTransformer) {
        Intrinsics.checkParameterIsNotNull(completableTransformer, "completableTransformer");
        return completableTransformer.Q(k.a.s0.a.c()).H(k.a.i0.c.a.a());
    }
}
