/*
 * Entry screen for the shared preferences debug tool. onCreate only inflates
 * activity_debug_shared_preferences, and newIntent, whether called statically or through
 * Companion, builds an explicit Intent that opens this activity.
 */
package com.drabenex.preguntados.debug.sharedprefs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DebugSharedPreferencesActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_shared_preferences);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, so the arrow closes the screen like the system
        // back key; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, DebugSharedPreferencesActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
