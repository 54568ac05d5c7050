/*
 * Hosts the roulette screen: it sets the layout, then observes the view model's navigation stream
 * with the activity as lifecycle owner. close and finishWithSuccess end the screen with a
 * cancelled or OK result. Back presses are swallowed, so those two methods are the way out.
 * Callers start it with the Intent from newIntent.
 */
package com.drabenex.preguntados.roulette.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class RouletteActivity extends AppCompatActivity {

    /**
     * Property metadata for the lazily delegated viewModel, built once in the static initializer.
     */
    static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouletteActivity.class), "viewModel",
                "getViewModel()Lcom/drabenex/preguntados/roulette/presentation/RouletteViewModel;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public static final Companion Companion = new Companion(null);

    private HashMap _$_findViewCache;
    /**
     * The initializer first runs on getValue, which here happens in onCreate through
     * observeNavigation, not at construction.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new RouletteViewModelInitializer(this));

    public static final class Companion {

        private Companion() {
        }

        /**
         * The Intent only names this class and carries no extras.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, RouletteActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    final void close() {
        // The caller tells a close apart from success by this code.
        setResult(RESULT_CANCELED);
        finish();
    }

    final void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private final RouletteViewModel getViewModel() {
        Lazy delegate = this.viewModelDelegate;
        KProperty property = $$delegatedProperties[0];
        return (RouletteViewModel) delegate.getValue();
    }

    private final void observeNavigation() {
        // With the activity as owner, delivery follows its lifecycle and stops once it is
        // destroyed.
        getViewModel().getNavigation().observe(this, new RouletteActivityNavigationObserver<>(this));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches views by id on first lookup. A null result is stored too, but get then returns null,
     * so a missing id is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Empty override with no super call, so the system back action does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_roulette);
        // Runs after setContentView, so the view model is created during onCreate.
        observeNavigation();
    }
}
