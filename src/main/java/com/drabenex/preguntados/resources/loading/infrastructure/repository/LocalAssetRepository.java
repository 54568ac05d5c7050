/*
 * Turns drawable resource ids into Drawable objects through a held Android Context, using
 * ContextCompat for the lookup.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.repository;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public class LocalAssetRepository {

    private final Context context;

    public LocalAssetRepository(Context context) {
        super();
        // A null context throws here, so every later lookup has a context to use.
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public Drawable getStaticDrawable(int assetName) {
        Drawable drawable = ContextCompat.getDrawable(this.context, assetName);
        // A null lookup result becomes a NullPointerException, so callers never receive null from
        // this method.
        if (drawable == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(drawable, "ContextCompat.getDrawable(context, assetName)!!");
        return drawable;
    }

}
