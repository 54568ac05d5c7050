/*
 * Answers IsTablet by delegating to AdsUtil.isTablet with the Context given at construction. The
 * constructor rejects a null context, and the object keeps that context for as long as it lives.
 */
package com.drabenex.preguntados.ads.manager.domain.repository;

import android.content.Context;

import com.drabenex.ads.core.utils.AdsUtil;
import com.drabenex.preguntados.ads.manager.domain.repository.IsTablet;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultIsTablet implements IsTablet {

    private final Context context;

    public DefaultIsTablet(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public boolean isTablet() {
        return AdsUtil.isTablet(this.context);
    }
}
