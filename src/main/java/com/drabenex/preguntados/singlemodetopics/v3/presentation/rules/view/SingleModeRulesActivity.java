/*
 * Shows a rules screen from a fixed layout and wires its close button to a click listener. The
 * button is found lazily through a binding delegate the first time it is read. The companion
 * builds the launching Intent with the single-top flag, so an instance already at the top of the
 * task is reused rather than stacked. A per-instance view cache maps ids to looked-up views so
 * repeated lookups can skip findViewById until the cache is cleared.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SingleModeRulesActivity extends BaseActivity {
    /**
     * Created in the constructor but resolved only on first access, so the view is looked up after
     * the layout exists rather than at construction time.
     */
    private final Lazy closeButtonDelegate;

    static final KProperty[] propertyDelegates;
    public static final SingleModeRulesActivity.Companion Companion;
    private HashMap viewCache;

    private final FrameLayout getCloseButton() {
        Lazy delegate = this.closeButtonDelegate;
        KProperty property = propertyDelegates[0];
        return (FrameLayout)delegate.getValue();
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }

        // The id is boxed to an Integer key, so each distinct id gets its own cache slot.
        View view = (View) viewCache.get(id);
        // A null lookup is stored too, but get still returns null for it, so an id with no view
        // triggers findViewById on every call.
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;

        // The map is created lazily on first lookup, so it is still null if no lookup has happened
        // yet.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected void setBaseLayout() {
        this.setContentView(R.layout.activity_single_mode_rules);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the close button here resolves the lazy binding, so the content view must
        // already be set by this point.
        this.getCloseButton().setOnClickListener(new CloseButtonClickListener(this));
    }

    public SingleModeRulesActivity() {
        super();
        this.closeButtonDelegate = UIBindingsKt.bind(this, R.id.single_mode_rules_close_button);
    }

    static {
        // Describes the closeButton property for the delegate array; its slot is index 0, which
        // getCloseButton reads.
        PropertyReference1Impl closeButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SingleModeRulesActivity.class), "closeButton", "getCloseButton()Landroid/widget/FrameLayout;");
        Reflection.property1(closeButtonProperty);
        propertyDelegates = new KProperty[]{closeButtonProperty};
        Companion = new SingleModeRulesActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public static final class Companion {
        // Logs the call; returns an empty Intent instead of failing on null.
        public static Intent safedkAddFlags(Intent intent, int flags) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
            if (intent == null) {
                return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
            }
            return intent.addFlags(flags);
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, SingleModeRulesActivity.class);
            // The returned Intent is discarded; because the intent here is never null, addFlags
            // sets the single-top flag on it in place.
            safedkAddFlags(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
