package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Single;
import k.a.h0;

import kotlin.jvm.internal.Intrinsics;
/**
 * Same scheduler sources as its siblings; a change here should be made in all four.
 */
final class SingleSchedulers implements h0 {
    public static final SingleSchedulers INSTANCE = new SingleSchedulers();

    SingleSchedulers() {
    }

    @Override
    public final Single a(Single singleTransformer) {
        Intrinsics.checkParameterIsNotNull(singleTransformer, "singleTransformer");
        return singleTransformer.P(k.a.s0.a.c()).F(k.a.i0.c.a.a());
    }
}
