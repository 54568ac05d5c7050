/*
 * Android screen for the ladder feature: it reads a SessionInfoProvider from its launch intent,
 * initialises LadderModule with it, and then picks one of two layouts according to a feature
 * toggle. The intent extra, the analytics tracker and the toggle service are each resolved lazily
 * on first use, so the steps in onCreate decide the order in which they are built. Callers should
 * start it through Companion.newIntent, which writes the provider under the key the activity reads
 * back.
 */
package com.drabenex.preguntados.ladder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
public final class LadderActivity extends AppCompatActivity {

    /**
     * newIntent writes the extra under this key and the delegate below reads it, so both sides
     * must use this same key.
     */
    private static final String SESSION_INFO_PROVIDER_EXTRA_KEY = "session_info_provider";

    public static final Companion Companion = new Companion(null);

    /**
     * Read from the launching intent's extras the first time getSessionInfoProvider is called,
     * which in this class happens in initModule.
     */
    private final Lazy sessionInfoProviderDelegate = UIBindingsKt.intentExtra(this, SESSION_INFO_PROVIDER_EXTRA_KEY);

    /**
     * Built on first use, which in onCreate comes after initModule has passed the session info to
     * LadderModule.
     */
    private final Lazy analyticsTrackerDelegate = LazyKt.lazy(new AnalyticsTrackerProvider());
    private final Lazy togglesServiceDelegate = LazyKt.lazy(TogglesServiceProvider.INSTANCE);

    // Lazily builds the analytics tracker from the application context.
    private final class AnalyticsTrackerProvider extends Lambda<LadderAnalytics> implements Function0<LadderAnalytics> {
        AnalyticsTrackerProvider() {
            super(0);
        }

        @Override
        public final LadderAnalytics invoke() {
            LadderModule ladderModule = LadderModule.INSTANCE;
            Context applicationContext = LadderActivity.this.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
            return ladderModule.provideLadderAnalytics(applicationContext);
        }
    }

    private final LadderAnalytics getAnalyticsTracker() {
        return (LadderAnalytics) this.analyticsTrackerDelegate.getValue();
    }

    private final SessionInfoProvider getSessionInfoProvider() {
        return (SessionInfoProvider) this.sessionInfoProviderDelegate.getValue();
    }

    private final TogglesService getTogglesService() {
        return (TogglesService) this.togglesServiceDelegate.getValue();
    }

    private final void initModule() {
        LadderModule.INSTANCE.init(getSessionInfoProvider());
    }

    @LayoutRes
    private final int selectLayout() {
        // If the toggle reports enabled, the multi-feature layout is used, otherwise the
        // single-feature one; false is passed as the second argument of the lookup.
        return getTogglesService().find("is_ladder_with_multi_feature_enabled", false).isEnabled() ? R.layout.main_activity_multi_feature : R.layout.main_activity_single_feature;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(null);
        // Runs before the tracker and the toggle service are first resolved, both of which come
        // from LadderModule.
        initModule();
        // A null bundle means a fresh start rather than a recreation after, for example, a
        // rotation, so the button click is tracked once per launch.
        if (bundle == null) {
            getAnalyticsTracker().trackClickButton();
        }
        setContentView(selectLayout());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null context or provider up front, then stores the provider as an extra under
         * the shared key so the activity can read it back.
         */
        public final Intent newIntent(Context context, SessionInfoProvider sessionInfoProvider) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(sessionInfoProvider, "sessionInfoProvider");
            // Intent.FLAG_ACTIVITY_NEW_TASK allows starting this from a context that is not an
            // activity.
            Intent intent = new Intent(context, LadderActivity.class).putExtra(LadderActivity.SESSION_INFO_PROVIDER_EXTRA_KEY, sessionInfoProvider).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, LadderAc…t.FLAG_ACTIVITY_NEW_TASK)");
            return intent;
        }
    }
}
