/*
 * Application entry point that, on creation, builds a crash tracker, hooks crash reporting up so
 * it reports through that tracker, and sets up static configuration from the debug flag. It also
 * answers the device, pro-status and debug-screen requests from its base class.
 */
package com.drabenex.preguntados;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.a_2;
import com.crashlytics.android.report.l;
import com.crashlytics.android.ndk.c_2;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.debug.DebugActivity;
import com.drabenex.tools.navigation.IFragmentActivity;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;

public class PreguntadosApplication extends BasePreguntadosApplication {

    private CrashTracker crashTracker;

    private void initCrashTracker(final Context context) {
        crashTracker = CrashTracker.create(context);
    }

    @Override
    public void loadAnimations() {
        AnimationsLoaderProvider.provide()
                .loadAnimations();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tracker must exist before the reporting callback below is registered, because that
        // callback reads crashTracker when it runs.
        initCrashTracker(this);
        l.d_2 builder = new l.d_2();
        builder.a(BuildConfig.DEBUG);
        builder.a(() -> crashTracker.reportCrash());
        a_2 crashlyticsKit = new a_2.a_3()
                .a(builder.a())
                .a();
        f.a.a.a.c_2.a(this, crashlyticsKit, new c_2());
        StaticConfiguration.init(BuildConfig.DEBUG);
    }

    @Override
    public void showDebugOptions(IFragmentActivity activity) {
        Intent intent = DebugActivity.newIntent(this);
        // This flag is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public String getDevice() {
        return "${device}";
    }

    @Override
    public boolean isProVersion() {
        // Always reports the pro edition.
        return true;
    }
}
