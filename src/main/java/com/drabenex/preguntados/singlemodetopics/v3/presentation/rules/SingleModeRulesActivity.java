/*
 * Shows the rules screen with its own layout and a close button wired to a click listener. Other
 * screens start it through newIntent, which builds a single-top intent.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.rules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SingleModeRulesActivity extends BaseActivity {
    /**
     * Holds the closeButton property reference; getCloseButton reads index 0, but only the lazy
     * delegate decides which view is returned.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SingleModeRulesActivity.class), "closeButton", "getCloseButton()Landroid/widget/FrameLayout;"))};
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Lazy: nothing is computed until the first getValue, and onCreate triggers that only after
     * super.onCreate has run.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_rules_close_button);

    @Override
    protected void setBaseLayout() {
        setContentView(R.layout.activity_single_mode_rules);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCloseButton().setOnClickListener(new CloseButtonClickListener(this));
    }

    private final FrameLayout getCloseButton() {
        Lazy lazy = this.closeButton$delegate;
        KProperty property = $$delegatedProperties[0];
        return (FrameLayout) lazy.getValue();
    }

    /**
     * Static entry point so Java callers need not go through Companion; it returns the same intent
     * that Companion.newIntent builds.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches view lookups by id in a map that is created on first use. A null result from
     * findViewById is stored too but reads back as null, so a missing id is looked up again on
     * every call. _$_clearFindViewByIdCache empties the map so the next calls query the views
     * again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, SingleModeRulesActivity.class);
            // If the rules screen is already on top of the task, no second instance is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        // Kotlin's constructor bridge for the companion instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
