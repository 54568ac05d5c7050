/*
 * Each newIntent call builds a new explicit Intent that targets ResourceLoadActivity within the
 * given context's app, with no extras or flags added.
 */
package com.drabenex.preguntados.resources.loading.core.presentation.assets.loading;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Builds the intent of the loading screen (ResourceLoadActivity.intentFactory).
 */
public final class ResourceLoadIntentFactory {

    public ResourceLoadIntentFactory(DefaultConstructorMarker marker) {
    }

    public final Intent newIntent(Context context) {
        return new Intent(context, ResourceLoadActivity.class);
    }
}
