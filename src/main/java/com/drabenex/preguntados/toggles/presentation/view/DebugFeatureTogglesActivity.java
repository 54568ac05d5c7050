/*
 * Hosts the debug feature toggle screen. onCreate inflates its layout and sets the layout's
 * toolbar as the action bar, with a title and an up arrow. Pressing that arrow is handled as a
 * back press. Other screens start it through newIntent.
 */
package com.drabenex.preguntados.toggles.presentation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drabenex.preguntados.config.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DebugFeatureTogglesActivity extends AppCompatActivity {

    public static final DebugFeatureTogglesActivity.Companion Companion = new DebugFeatureTogglesActivity.Companion(null);

    /**
     * Needs R.id.toolbar from the layout, so it must run after setContentView. The action bar is
     * read again before each setting, and if it is null a NullPointerException is thrown instead
     * of silently skipping the remaining settings.
     */
    @SuppressLint({"RtlHardcoded"})
    private final void configureToolbar() {
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
            actionBar.setTitle("Toggles");
            actionBar = this.getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar = this.getSupportActionBar();
                if(actionBar != null) {
                    actionBar.setDisplayShowHomeEnabled(true);
                    return;
                }
            }

            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        boolean handled;
        // android.R.id.home is the up arrow enabled in configureToolbar, and treating it as back
        // makes it behave like the back key. All other items go to the superclass.
        switch(item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_debug_feature_toggles);
        this.configureToolbar();
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {

        /**
         * Builds an explicit intent with no extras, since the activity reads nothing from its
         * caller.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, DebugFeatureTogglesActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
