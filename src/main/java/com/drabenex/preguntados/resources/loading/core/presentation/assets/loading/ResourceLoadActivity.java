/*
 * Screen that shows a loading indicator while a ResourceLoadPresenter works, then either closes
 * itself or opens the missions activity. The constructor builds the presenter with this activity
 * as its view, the source and config from ResourceLoadProvider, and an exception logger. onCreate
 * sets the layout before calling presenter.onViewCreated, so the loading view exists when the
 * presenter first uses it. The presenter reports back through the ResourceLoadView methods, and
 * isActive reports whether the activity is not finishing.
 */
package com.drabenex.preguntados.resources.loading.core.presentation.assets.loading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.missions.Missions;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.resources.loading.infrastructure.provider.ResourceLoadProvider;
import com.drabenex.preguntados.resources.loading.infrastructure.source.ResourceLoadSource;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ResourceLoadActivity extends BaseActivity implements ResourceLoadView {
    // Reflection metadata for the lazily bound "loading" view property
    static final KProperty[] loadingProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResourceLoadActivity.class), "loading", "getLoading()Landroid/view/View;"))};
    /**
     * Shared factory for intents that open this screen; MissionsButton.openMissions uses it.
     */
    public static final ResourceLoadIntentFactory intentFactory = new ResourceLoadIntentFactory(null);
    private final ResourceLoadPresenter presenter;
    /**
     * The loading view is resolved lazily on the first getLoading call, so it must not be read
     * before setContentView runs in onCreate.
     */
    private final Lazy loadingView = UIBindingsKt.bind(this, R.id.loading);

    public ResourceLoadActivity() {
        com.drabenex.preguntados.resources.loading.core.presentation.assets.loading.ResourceLoadView view = this;
        ResourceLoadSource source = ResourceLoadProvider.INSTANCE.getSource();
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(exceptionLogger, "ExceptionLoggerFactory.provide()");
        this.presenter = new ResourceLoadPresenter(view, source, exceptionLogger, ResourceLoadProvider.INSTANCE.getConfig());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_load);
        this.presenter.onViewCreated();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public void openMissions() {
        this.startActivity(Missions.createFactory().missionsActivity(this).get());
    }

    @Override
    public void showLoading() {
        this.getLoading().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    @Override
    public void hideLoading() {
        this.getLoading().setVisibility(View.GONE);
    }

    private final View getLoading() {
        Lazy lazyView = this.loadingView;
        KProperty property = loadingProperties[0];
        return ((View) lazyView.getValue());
    }
}
