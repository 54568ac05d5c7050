/*
 * Shows the single-mode rules screen and closes it when its close button is tapped. Callers build
 * the launching Intent through Companion.newIntent. The close button is looked up lazily through
 * the bind delegate. Its first read happens in onCreate after setContentView.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.rules.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;

import kotlin.Lazy;

public final class SingleModeRulesActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Lazy delegate keyed by the close button id; nothing resolves it until getCloseButton is
     * first called.
     */
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_rules_close_button);

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, SingleModeRulesActivity.class);
            // Reuse the activity if it is already on top of the stack
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }

    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before getCloseButton so the lazy lookup runs against this inflated layout.
        setContentView(R.layout.sin_activity_single_mode_rules);
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Finishing sets no result and simply removes the rules screen.
                SingleModeRulesActivity.this.finish();
            }
        });
    }
}
