package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * The class that Glide's annotation processor generates for the app's AppGlideModule (Glide loads it by
 * name): it hands the app's library modules and then the app module the registry, so that the models they
 * register (the dashboard banners, the minishop products, the common images) load.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.drabenex.preguntados.utils.PreguntadosGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new com.drabenex.preguntados.utils.PreguntadosGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        new com.drabenex.gamescommon.glide.CommonGlideModule().registerComponents(context, glide, registry);
        new com.drabenex.dashboard.presentation.glide.DashboardGlideModule().registerComponents(context, glide, registry);
        new com.drabenex.preguntados.minishop.infrastructure.glide.MinishopGlideModule().registerComponents(context, glide, registry);
        new com.drabenex.preguntados.minishop.v2.infrastructure.glide.MinishopGlideModule().registerComponents(context, glide, registry);
        new com.drabenex.preguntados.minishop.v6.infrastructure.glide.MinishopGlideModule().registerComponents(context, glide, registry);
        new com.drabenex.preguntados.minishop.v7.infrastructure.glide.MinishopGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
